package zenlador.express.activity.grab;

import java.util.List;
import java.util.Map;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

/**
 * Runs the order request off the UI thread and hands the result code to the fragment's handler.
 */
class OrderLoader extends Thread {
	final CurrentOrderFragment fragment;

	OrderLoader(final CurrentOrderFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		// The list is cleared before the request, so the UI can briefly see it empty while the
		// thread runs.
		if(fragment.orders!=null&&fragment.orders.size()!=0) {
			fragment.orders.clear();
		}
		Map resultMap=CourierApi.getNotCompletedOrders(fragment.courier.getCid(),
				DeviceInfo.getUniqueDeviceId(fragment.getActivity()));
		// A missing isSuccess key fails here on unboxing, and then no message is sent.
		int result=(Integer) resultMap.get("isSuccess");
		if(result == 500) {//成功后局部刷新
			List orders=(List) resultMap.get("notCompletedOrder");
			fragment.orders.addAll(orders);
		}
		fragment.handler.sendEmptyMessage(result);
	}

}
