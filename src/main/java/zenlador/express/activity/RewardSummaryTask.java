/*
 * Background task that fetches the cash totals for the user and this device and posts the result
 * code to the activity's callback handler.
 */
package zenlador.express.activity;

import java.util.Map;

import zenlador.express.api.PaymentApi;
import zenlador.express.common.util.DeviceInfo;

class RewardSummaryTask implements Runnable {

	final RewardActivity activity;

	RewardSummaryTask(RewardActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Map<String, Object> result = PaymentApi.cashInfo(
				activity.user.getCid(), DeviceInfo.getUniqueDeviceId(
						activity.getApplicationContext()));
		int isSuccess = (Integer) result.get("isSuccess");
		// The fields are written before the message is sent, so the handler reads the new totals;
		// on other codes they keep their old values.
		if (isSuccess == 2000) {
			activity.amount = (Double) result.get("cash_in");
			activity.balance = (Double) result.get("cash_out");
		}
		activity.callback.sendEmptyMessage(isSuccess);
	}
}
