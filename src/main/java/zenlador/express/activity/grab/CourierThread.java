/*
 * Makes one network call off the UI thread, telling the courier API that the fragment's courier,
 * named by its id and this device's id, goes offline.
 */
package zenlador.express.activity.grab;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

/**
 * 后台线程通知服务器骑手下线。
 */
class CourierThread extends Thread {
	final GrabFragment fragment;

	CourierThread(GrabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		CourierApi.goOffline(fragment.courier.getCid(), DeviceInfo
				.getUniqueDeviceId(this.fragment.getActivity()));
	}
}
