package zenlador.express.activity.grab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

/**
 * Runs the order request off the UI thread and hands the result code and rows to the fragment's
 * handler.
 */
class OrderLoader extends Thread {
	final CurrentOrderFragment fragment;

	OrderLoader(final CurrentOrderFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		// The rows are gathered here and handed to the handler, which puts them into the shown list
		// on the main thread.
		List orders=new ArrayList();
		Map resultMap=CourierApi.getNotCompletedOrders(fragment.courier.getCid(),
				DeviceInfo.getUniqueDeviceId(fragment.getActivity()));
		// A missing isSuccess key fails here on unboxing, and then no message is sent.
		int result=(Integer) resultMap.get("isSuccess");
		if(result == 500) {//成功后局部刷新
			orders.addAll((List) resultMap.get("notCompletedOrder"));
		}
		fragment.handler.obtainMessage(result,orders).sendToTarget();
	}

}
