package zenlador.express.activity;

import java.util.Map;

import zenlador.express.api.PaymentApi;
import zenlador.express.common.util.DeviceInfo;

/**
 * Loads reward records in the background; the list is replaced only when the code is 503.
 */
class RewardListTask implements Runnable {

	final RewardActivity activity;

	RewardListTask(RewardActivity activity) {

		this.activity = activity;
	}

	public void run() {
		Map<String, Object> result = PaymentApi.chargeHistory(
				activity.user.getCid(), DeviceInfo.getUniqueDeviceId(
						activity.getApplicationContext()));
		// Throws if the map has no isSuccess entry or it is not an Integer.
		int isSuccess = (Integer) result.get("isSuccess");

		// On 503 the records go with the message; the handler puts them into the list on the UI
		// thread and notifies the adapter.
		activity.callback.obtainMessage(isSuccess, result.get("reward_records")).sendToTarget();
	}
}
