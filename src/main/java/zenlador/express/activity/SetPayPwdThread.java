/*
 * Background thread that sets the cash withdrawal password: it hashes the password with MD5 and
 * sends the hash with the user's cid and this device's id.
 */
package zenlador.express.activity;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.common.util.Md5Utils;

class SetPayPwdThread extends Thread {

	private final String password;
	final SetPayPwdActivity activity;

	SetPayPwdThread(SetPayPwdActivity activity,
			String password) {
		this.activity = activity;
		this.password = password;
	}

	public void run() {
		int isSuccess = PayApi.setCashPw(
				this.activity.user.getCid(), Md5Utils.md5(this.password), DeviceInfo
						.getUniqueDeviceId(this.activity.getApplicationContext()));
		// The result code goes to the activity's handler.
		this.activity.handler.sendEmptyMessage(isSuccess);
	}
}
