/*
 * Background thread that asks for an SMS code for the activity's phone and posts the returned
 * integer code to the activity's handler.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;

class RegisterPwdSmsCodeThread extends Thread {
	final RegisterPwdActivity activity;

	RegisterPwdSmsCodeThread(RegisterPwdActivity registerPwdActivity) {
		activity = registerPwdActivity;
	}

	public void run() {
		int isSuccess = CourierApi.sendSmsCode(activity.phone);
		activity.handler.sendEmptyMessage(isSuccess);
	}
}
