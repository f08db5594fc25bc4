/*
 * Worker thread that sends the registration details from RegisterInfoActivity to the server and
 * posts the integer result to the activity's handler.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

class RegisterThread extends Thread {
    final RegisterInfoActivity activity;

	RegisterThread(RegisterInfoActivity activity) {
        this.activity = activity;
	}

	public void run() {
		// The company sent is the value companyMap holds for the shown company name; a name
		// missing from the map sends null.
		int result = CourierApi.submitRegInfo(activity.userInfo.getCid(), activity.realName, activity.idNumber, (String) activity.companyMap.get(activity.companyText.getText().toString()), activity.remark, DeviceInfo.getUniqueDeviceId(activity.getApplicationContext()));
		activity.handler.sendEmptyMessage(result);
	}
}
