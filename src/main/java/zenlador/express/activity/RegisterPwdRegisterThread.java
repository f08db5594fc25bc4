/*
 * Background thread that sends the phone, password, code, selected province and city, and this
 * device's id for password registration, then posts the returned code to the activity's handler as
 * the what of an empty message.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

class RegisterPwdRegisterThread extends Thread {
	final RegisterPwdActivity activity;

	RegisterPwdRegisterThread(RegisterPwdActivity registerPwdActivity) {
		activity = registerPwdActivity;
	}

	public void run() {
		int isSuccess = CourierApi.registerPassword(activity.phone, activity.password, activity.code,
				activity.selectedProvince, activity.selectedCity, DeviceInfo
						.getUniqueDeviceId(activity.getApplicationContext()));
		activity.handler.sendEmptyMessage(isSuccess);
	}
}
