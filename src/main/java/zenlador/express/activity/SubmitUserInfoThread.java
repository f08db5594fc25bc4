/*
 * Worker thread that sends the courier id, the latest detail and street values, and the device id
 * to CourierApi.updateCourierInfo. It then posts the result code to the activity's handler.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

class SubmitUserInfoThread extends Thread {
	final SaveClickListener saveListener;
	SubmitUserInfoThread(SaveClickListener listener) {
		saveListener = listener;
	}
	@Override
	public void run() {
		super.run();
		int result  = CourierApi.updateCourierInfo(saveListener.activity.courier.getCid(), 
				saveListener.activity.lastDetail, saveListener.activity.lastStreet, DeviceInfo.getUniqueDeviceId(saveListener.activity));
		saveListener.activity.handler.sendEmptyMessage(result);
	}
	
}
