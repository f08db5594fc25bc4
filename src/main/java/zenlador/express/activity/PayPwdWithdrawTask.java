/*
 * Background task that submits a withdrawal through PaymentApi.withdraw and posts the returned
 * code to the activity's payPwdHelper.
 */
package zenlador.express.activity;

import zenlador.express.api.PaymentApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.common.util.Md5Utils;

class PayPwdWithdrawTask implements Runnable {
	final ValidatePayPwdActivity activity;
	private final String payPwd ;
	private final String payType;
	private final double amount;
	private final String remark;
	PayPwdWithdrawTask(ValidatePayPwdActivity act, String pwd, double amt,
			String payTp, String rk) {
		activity = act;
		payPwd = pwd;
		amount = amt;
		payType =payTp;
		remark = rk;
	}
	@Override
	public void run() {
		// The pay type is sent as its MD5 digest. Password, amount and remark go as the
		// constructor received them, together with the device id.
		int result = PaymentApi.withdraw(payPwd, DeviceInfo.getUniqueDeviceId(activity.getApplicationContext()), amount, Md5Utils.md5(payType), remark);
		activity.payPwdHelper.sendEmptyMessage(result);
	}

}
