package zenlador.express.activity;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;

/**
 * Binds the payout account on the server and posts the result code to the activity's bindHelper.
 */
class BindingRunnable implements Runnable {
	final BingingAffirmActivity activity;
	private final String cid, payPwd, accountId, payType;

	BindingRunnable(BingingAffirmActivity act, String cid, String payPwd, String accountId, String payType) {
		activity = act;
		this.cid = cid;
		this.payPwd = payPwd;
		this.accountId = accountId;
		this.payType = payType;
	}

	@Override
	public void run() {
		// The device id goes with every bind request.
		int result = PayApi.bindPayChannel(cid, payPwd, accountId, payType,
				DeviceInfo.getUniqueDeviceId(activity.getApplicationContext()));
		// The raw result code becomes the message's what, with no other data; bindHelper maps it
		// to messages.
		activity.bindHelper.sendEmptyMessage(result);
	}

}
