package zenlador.express.activity;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.common.util.Md5Utils;

/**
 * Unbinds an account with the MD5 of the pay password, the token and the device id.
 */
class UnbindingTask implements Runnable {
	private final String account, password, token;
	final UnbindingActivity activity;

	UnbindingTask(UnbindingActivity unbindingActivity, String account,
			String password, String token) {
		this.activity = unbindingActivity;
		this.account = account;
		this.password = password;
		this.token = token;
	}

	public void run() {
		int isSuccess = PayApi.unbindPayChannel(account, Md5Utils
				.md5(this.password), token, DeviceInfo.getUniqueDeviceId(this.activity
				.getApplicationContext()));
		activity.unbindHelper.sendEmptyMessage(isSuccess);
	}
}
