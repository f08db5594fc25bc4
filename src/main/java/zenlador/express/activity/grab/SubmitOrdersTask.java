/*
 * Sends the given order ids to the server's removal call off the UI thread and posts the returned
 * code to uiHandler, where 5004 restarts polling and 5005 only logs.
 */
package zenlador.express.activity.grab;

import org.json.JSONArray;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

/**
 * 在后台线程提交订单
 */
class SubmitOrdersTask implements Runnable {
	final GrabFragment fragment;

	private final JSONArray orders;

	SubmitOrdersTask(GrabFragment fragment, JSONArray orders) {
		this.fragment = fragment;
		this.orders = orders;
	}

	@Override
	public void run() {
		int code = CourierApi.removeAvailableOrders(fragment.courier.getCid(),
				orders, DeviceInfo
						.getUniqueDeviceId(this.fragment.getActivity()
								.getApplicationContext()));
		fragment.uiHandler.sendEmptyMessage(code);
	}
}
