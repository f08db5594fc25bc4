/*
 * Polls the server for available orders every 20 seconds until its thread is interrupted. Each
 * round silences speech and vibration, then clears fragment.orders and refills it only on code
 * 1000, along with the hint message. It then posts the code to uiHandler and restarts the
 * countdown.
 */
package zenlador.express.activity.grab;

import java.util.ArrayList;
import java.util.Map;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.common.util.RandomUtils;
import zenlador.express.helper.SpeechHelper;

/**
 * 订单轮询服务在后台线程获取订单。
 */
public class OrderPollTask implements Runnable {
	final GrabFragment fragment;

	public OrderPollTask(GrabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				// 停止语音及震动
				SpeechHelper.stopSpeaking();
				DeviceInfo.cancelVibrate();

				Map res = CourierApi.getAvailableOrders(
						this.fragment.courier.getCid(), DeviceInfo
								.getUniqueDeviceId(this.fragment.getActivity()));
				// On any code other than 1000, the list stays empty after this clear.
				this.fragment.orders.clear();

				int code = (Integer) res.get("isSuccess");

				if (code == 1000) {
					if (res.get("availabledOrders") != null) {
						this.fragment.orders.addAll((ArrayList) res
								.get("availabledOrders"));
					}
					if (res.get("msg") != null) {
						fragment.hintMessage = (String) res.get("msg");
					} else {
						// Without a server message a random count is shown, for example 57, taken
						// from randomFrom(10, 200).
						fragment.hintMessage = "附近有 "
								+ RandomUtils.randomFrom(10, 200) + " 位快递员正在抢单";
					}
				}

				this.fragment.uiHandler.sendEmptyMessage(code);

				// The timer's handler was created with the fragment, so its ticks run on that
				// thread even though start is called from here.
				fragment.countDownTimer.start();

				// 每20秒轮询一次
				Thread.sleep(20000L);
			}
		} catch (InterruptedException e) {
			// Restoring the interrupt flag keeps it visible to the executor after run returns.
			Thread.currentThread().interrupt();
		}
	}
}
