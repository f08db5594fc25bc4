/*
 * Applies the result of an OrderLoader request on the main thread. Every message first re-enables
 * the list and replaces the fragment's orders with the message's rows, which OrderLoader fills
 * only when the code is 500. If the fragment is visible, msg.what picks the follow-up: 500 hides
 * progress and creates the adapter on first success, three other codes show the empty view and a
 * toast, and 2001 opens the relogin dialog.
 */
package zenlador.express.activity.grab;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.List;

import zenlador.express.activity.adapter.UnpaidOrderAdapter;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.helper.AppUtils;

class OrderHandler extends Handler {
	final CurrentOrderFragment fragment;

	OrderHandler(final CurrentOrderFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		fragment.orderList.setEnabled(true);
		// The rows OrderLoader gathered replace the shown ones here, on the main thread.
		fragment.orders.clear();
		fragment.orders.addAll((List) msg.obj);
		if(fragment.adapter!=null) {
			fragment.adapter.notifyDataSetChanged();
		}
		// Messages that arrive while the fragment is not visible are dropped apart from that
		// re-enable and the rows.
		if(fragment.visible) {
			switch(msg.what) {
				case 500:
					fragment.progressBar.setVisibility(View.GONE); // hide progress
					Log.d(fragment.logTag,"获取订单成功");
					if(fragment.adapter!=null) {
						fragment.adapter.notifyDataSetChanged();
					} else {
						// On first success the adapter is built over the fragment's orders list,
						// so the clear and addAll calls above later change what it shows.
						fragment.adapter=new UnpaidOrderAdapter(fragment.getActivity(),fragment.orders,
								CurrentOrderFragment.rowHolder,fragment.courier.getCompany());
						fragment.orderList.setAdapter(fragment.adapter);
					}
					break;
				case 501:
					fragment.progressBar.setVisibility(View.GONE);
					if(fragment.orderList!=null&&fragment.adapter!=null) {
						fragment.adapter.notifyDataSetChanged();
					}
					fragment.emptyView.setVisibility(View.VISIBLE);
					AppUtils.showShortToast(fragment.getActivity(),"获取当前订单信息失败");
					break;
				case 2007:
					fragment.progressBar.setVisibility(View.GONE);
					if(fragment.orderList!=null&&fragment.adapter!=null) {
						fragment.adapter.notifyDataSetChanged();
					}
					fragment.emptyView.setVisibility(View.VISIBLE);
					AppUtils.showShortToast(fragment.getActivity(),"当前网络连接异常，请稍后重试");
					break;
				case -1:
					fragment.progressBar.setVisibility(View.GONE);
					if(fragment.orderList!=null&&fragment.adapter!=null) {
						fragment.adapter.notifyDataSetChanged();
					}
					fragment.emptyView.setVisibility(View.VISIBLE);
					AppUtils.showShortToast(fragment.getActivity(),"你的账号信息正在审核中,审核完成后才可操作");
					break;
				case 2001:
					fragment.progressBar.setVisibility(View.GONE);
					// Unlike the other non-success codes, this one shows neither the empty view
					// nor a toast.
					DialogUtils.showReloginDialog(fragment.getActivity(),null);
					break;
				// Any other code gets only the re-enable and row replacement done above.
				default:
					break;
			}

		}

	}

}
