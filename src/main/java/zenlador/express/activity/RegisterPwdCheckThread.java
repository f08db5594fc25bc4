package zenlador.express.activity;

import zenlador.express.api.CourierApi;

/**
 * Requests a verification code for the phone number in the background and passes the result code
 * on.
 */
class RegisterPwdCheckThread extends Thread {
	final RegisterPwdActivity activity;

	RegisterPwdCheckThread(RegisterPwdActivity registerPwdActivity) {
		activity = registerPwdActivity;
	}

	public void run() {
		int isSuccess = CourierApi.sendSmsCode(activity.phone);
		activity.handler.sendEmptyMessage(isSuccess);
	}
}
