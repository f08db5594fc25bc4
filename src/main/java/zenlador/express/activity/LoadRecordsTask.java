package zenlador.express.activity;

import java.util.List;
import java.util.Map;

import zenlador.express.api.PaymentApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.model.CashRecord;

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
		int action = (Integer) result.get("isSuccess");
		// The list is replaced only on 502; any other code keeps the old records. The adapter is
		// refreshed later by refreshHandler.
		if (action == 502) {
			activity.orders.clear();
			activity.orders.addAll(((List<CashRecord>) result
					.get("records")));
		}

		activity.refreshHandler.sendEmptyMessage(action);
	}
}
