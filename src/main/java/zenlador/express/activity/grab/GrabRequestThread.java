/*
 * Sends one grab request for fragment.currentOrder off the UI thread, stores the response map in
 * fragment.result and posts its isSuccess code to uiHandler.
 */
package zenlador.express.activity.grab;

import zenlador.express.api.OrderApi;
import zenlador.express.common.util.DeviceInfo;

/** 在后台线程抢单 */
public class GrabRequestThread extends Thread {
	final GrabFragment fragment;

	public GrabRequestThread(GrabFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 抢单线程，发送抢单请求
	 */
	@Override
	public void run() {
		fragment.result = OrderApi.grabOrder(fragment.currentOrder.getOid(),
				fragment.courier.getCid(),
				DeviceInfo.getUniqueDeviceId(fragment.getActivity()));
		// Cleared before the code is posted, so swipes may submit again before GrabHandler runs.
		fragment.grabbing = false;
		// Unboxing throws if isSuccess is missing, and then no message is sent.
		int code = (Integer) fragment.result.get("isSuccess");
		fragment.uiHandler.sendEmptyMessage(code);
	}
}
