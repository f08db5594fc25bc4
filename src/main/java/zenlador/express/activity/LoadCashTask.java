/*
 * Background job that fetches the courier's cash figures for MyAccountActivity and reports the
 * result code to its refreshHandler.
 */
package zenlador.express.activity;

import java.util.Map;

import zenlador.express.api.PaymentApi;
import zenlador.express.common.util.DeviceInfo;

class LoadCashTask implements Runnable {
    final MyAccountActivity activity;

	LoadCashTask(MyAccountActivity activity) {
        this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, Object> result = PaymentApi.cashInfo(activity.user
				.getCid(), DeviceInfo.getUniqueDeviceId(activity
				.getApplicationContext()));
		// isSuccess carries the server code, and only 2000 stores the two amounts.
		int resultCode = (Integer) result.get("isSuccess");
		if (resultCode == 2000) {
			activity.totalAmount = (Double) result.get("cash_in");
			activity.frozenAmount = (Double) result.get("cash_out");

		}

		// Sent for every code, after the fields are set, so the handler can read the amounts on
		// the UI thread or show a message.
		activity.refreshHandler.sendEmptyMessage(resultCode);
	}
}
