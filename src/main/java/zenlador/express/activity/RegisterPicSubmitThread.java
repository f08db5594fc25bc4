/*
 * Background thread that submits the registration with the activity user's cid and this device's
 * id, then posts the returned integer code to the activity's handler as the what of an empty
 * message.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

class RegisterPicSubmitThread extends Thread {
	final RegisterPicActivity activity;

	RegisterPicSubmitThread(RegisterPicActivity activity) {
		this.activity = activity;
	}

	public void run() {
		int isSuccess = CourierApi
				.submitRegistration(this.activity.userInfo.getCid(),
						DeviceInfo.getUniqueDeviceId(this.activity));
		this.activity.handler.sendEmptyMessage(isSuccess);
	}
}
