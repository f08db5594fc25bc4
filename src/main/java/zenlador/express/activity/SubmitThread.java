/*
 * Worker thread that resets the password with the phone, new password and verification code taken
 * at click time, then posts the integer result to the activity's handler.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;

class SubmitThread extends Thread {
    /**
     * The values are copied in the constructor, so edits made after the click do not change the
     * request.
     */
    private final String phone;
    private final String password;
    private final String code;
    final SubmitClickListener owner;

	SubmitThread(SubmitClickListener owner, String phone, String password, String code) {
        this.owner = owner;
        this.phone = phone;
        this.password = password;
        this.code = code;
	}

	public void run() {
		int result = CourierApi.resetPassword(phone, password, code);
		owner.activity.handler.sendEmptyMessage(result);
	}
}
