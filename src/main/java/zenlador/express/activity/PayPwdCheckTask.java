/*
 * Background task that checks a pay password and token with PayApi.verifyCashPw for this device.
 * It then posts the returned code to the activity's payPwdHelper, which acts on it.
 */
package zenlador.express.activity;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;

class PayPwdCheckTask implements Runnable {
	final ValidatePayPwdActivity activity;
	private final String payPwd;
	private final String token;
	PayPwdCheckTask(ValidatePayPwdActivity act, String pwd, String tk) {
		activity = act;
		this.payPwd = pwd;
		this.token = tk;
	}
	@Override
	public void run() {
		int result = PayApi.verifyCashPw(payPwd,token, DeviceInfo.getUniqueDeviceId(activity.getApplicationContext()));
		activity.payPwdHelper.sendEmptyMessage(result);
	}

}
