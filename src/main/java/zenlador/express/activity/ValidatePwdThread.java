/*
 * Worker thread that verifies the login password with CourierApi.verifyPassword for the courier
 * and device. It then posts the result code to the activity's helper.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

class ValidatePwdThread extends Thread {
	private final String password;
	final ValidatePwdClickListener listener;

	ValidatePwdThread(ValidatePwdClickListener l, String pwd) {
		listener = l;
		password = pwd;
	}

	@Override
	public void run() {
		int result = CourierApi.verifyPassword(listener.activity.courier.getCid(), password,
				DeviceInfo.getUniqueDeviceId(listener.activity.getApplicationContext()));
		listener.activity.helper.sendEmptyMessage(result);
	}

}
