package zenlador.express.activity;

import java.util.Map;

import zenlador.express.api.PaymentApi;
import zenlador.express.common.util.DeviceInfo;

class LoadRecordsTask implements Runnable {
    final MyAccountActivity activity;

	LoadRecordsTask(MyAccountActivity activity) {
        this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, Object> result = PaymentApi.withdrawHistory(activity.user
				.getCid(), DeviceInfo.getUniqueDeviceId(activity
				.getApplicationContext()));
		// The result map must hold isSuccess as an Integer, or unboxing throws.
		int resultCode = (Integer) result.get("isSuccess");
		// The records go with the message; refreshHandler replaces the list on the UI thread only on
		// 502, so any other code keeps the old records.
		activity.refreshHandler.obtainMessage(resultCode, result.get("records")).sendToTarget();
	}
}
