/*
 * Turns the result codes posted by the grab, poll and submit tasks into UI work. Each message's
 * what field is the code that the server call returned, so codes from every sender meet in one
 * switch, and codes with no case do nothing beyond closing the progress dialog. Most failure cases
 * show a toast and then restart polling if the executor reports a task. Success and the account
 * cases stop the services instead.
 */
package zenlador.express.activity.grab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import zenlador.express.R;
import zenlador.express.activity.OrderDetailActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;
import zenlador.express.service.LocationService;

import com.b.a.b_2;

/**
 * Created by the GrabFragment constructor, so it runs on the looper of the thread that built the
 * fragment.
 */
class GrabHandler extends Handler {
	final GrabFragment fragment;

	GrabHandler(GrabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		int code;

		// Runs for every message, including poll results, and closes the grab dialog whatever the
		// code.
		ProgressDialogHelper.dismiss();
		code = message.what;

		switch (code) {
		case 600: // 抢单成功
			// fragment.result is set by GrabRequestThread before this code is sent; a missing msg
			// shows as the text "null".
			fragment.showPopup(fragment.successPopupView, fragment.successPopup,
					true, "" + fragment.result.get("msg"));

			LocationService.setFastMode(false);

			// The offline call is started first and then polling and grab tasks stop, so no
			// further polls run after a won grab.
			fragment.startCourierThread();
			fragment.stopServices();

			Map<String, String> map = new HashMap<String, String>();
			map.put("company", fragment.courier.getCompany());
			map.put("status", "success");
			map.put("address", fragment.currentOrder.getAddress());
			// The last argument is the whole seconds since startTime, so 95,400 ms elapsed gives
			// 95.
			b_2.a(fragment.getActivity(), "grabOrderClick", map,
					(int) ((System.currentTimeMillis() - fragment.startTime) / 1000));

			Intent intent = new Intent(fragment.getActivity(),
					OrderDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order", fragment.currentOrder);
			// 2 here, while the current order list passes 1.
			bundle.putInt("backStatus", 2);
			intent.putExtras(bundle);
			fragment.startActivity(intent);
			break;

		case 601: // 抢单失败
			fragment.showPopup(fragment.failPopupView, fragment.failPopup, false,
					"抢单失败");

			try {
				// The try keeps a null activity or a null result from ending the handling before
				// polling restarts.
				AppUtils.showLongToast(fragment.getActivity(), ""
						+ fragment.result.get("msg"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			map = new HashMap<String, String>();
			map.put("status", "fail");
			map.put("company", fragment.courier.getCompany());
			map.put("address", fragment.currentOrder.getAddress());
			b_2.a(fragment.getActivity(), "grabOrderClick", map,
					(int) ((System.currentTimeMillis() - fragment.startTime) / 1000));

			// Unlike 602, 603, 604 and -1, a failed grab also drops the local list.
			fragment.clearOrders();

			// restartTask is called only if the executor reports a task.
			if (GrabFragment.pollingService.hasTask()) {
				GrabFragment.pollingService.restartTask();
			}
			break;

		case 602: // 订单不可抢
			try {
				AppUtils.showLongToast(fragment.getActivity(), "订单不可抢");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (GrabFragment.pollingService.hasTask()) {
				GrabFragment.pollingService.restartTask();
			}
			break;

		case -1: // 骑手未通过审核
			try {
				AppUtils.showLongToast(fragment.getActivity()
						.getApplicationContext(),
						"你还未通过审核，不能抢单");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (GrabFragment.pollingService.hasTask()) {
				GrabFragment.pollingService.restartTask();
			}
			break;

		case 603: // 订单已取消
			try {
				AppUtils.showLongToast(fragment.getActivity(),
						"订单已经取消，抢单失败");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (GrabFragment.pollingService.hasTask()) {
				GrabFragment.pollingService.restartTask();
			}
			break;

		case 604: // 暂不能抢单
			try {
				AppUtils.showLongToast(fragment.getActivity()
						.getApplicationContext(),
						fragment.getActivity().getString(R.string.grab_too_busy));
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (GrabFragment.pollingService.hasTask()) {
				GrabFragment.pollingService.restartTask();
			}
			break;

		case 2001: // 需要重新登录
			// Unlike 3005, no offline call is sent before the services stop.
			if (fragment.progressBar != null) {
				fragment.progressBar.setVisibility(View.GONE);
			}
			fragment.countDownTimer.cancel();
			fragment.stopServices();
			DialogUtils.showReloginDialog(fragment.getActivity(), null);
			break;

		case 2007:
			try {
				AppUtils.showLongToast(fragment.getActivity(), fragment
						.getString(R.string.http_request_fail_tip));
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragment.clearOrders();

			if (GrabFragment.pollingService.hasTask()) {
				GrabFragment.pollingService.restartTask();
			}
			break;

		case 5004:
			// Sent by SubmitOrdersTask after the removal, and this is the restart that
			// submitOrders depends on.
			Log.d(fragment.logTag, "删除成功");
			if (GrabFragment.pollingService.hasTask()) {
				GrabFragment.pollingService.restartTask();
			}
			break;

		case 5005:
			Log.d(fragment.logTag, "删除失败");
			break;

		case 3005: // 账号在其他设备登录
			fragment.countDownTimer.cancel();
			fragment.startCourierThread();
			fragment.stopServices();
			DialogUtils.showReloginDialog(fragment.getActivity(), "你的账号在其他设备登录");
			break;

		// orders was refilled on the polling thread before this message arrived, and
		// refreshOrderList redraws and announces it.
		case 1000: // 刷新订单
			if (fragment.progressBar != null) {
				fragment.progressBar.setVisibility(View.GONE);
			}
			fragment.refreshOrderList();
			break;

		case 1001: // 刷新订单失败
			if (fragment.progressBar != null) {
				fragment.progressBar.setVisibility(View.GONE);
			}
			// Still refreshes, because the poll cleared orders, so the list empties.
			fragment.refreshOrderList();
			try {
				AppUtils.showShortToast(fragment.getActivity(), "获取订单信息失败");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
