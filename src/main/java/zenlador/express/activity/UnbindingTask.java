package zenlador.express.activity;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.common.util.Md5Utils;

/**
 * Unbinds an account with the MD5 of the pay password, the account type and the device id.
 */
class UnbindingTask implements Runnable {
	private final String cid, password, accountType;
	final UnbindingActivity activity;

	UnbindingTask(UnbindingActivity unbindingActivity, String cid,
			String password, String accountType) {
		this.activity = unbindingActivity;
		this.cid = cid;
		this.password = password;
		this.accountType = accountType;
	}

	public void run() {
		int isSuccess = PayApi.unbindPayChannel(cid, Md5Utils
				.md5(this.password), accountType, DeviceInfo.getUniqueDeviceId(this.activity
				.getApplicationContext()));
		activity.unbindHelper.sendEmptyMessage(isSuccess);
	}
}
