/*
 * Applies the result code from HistoryOrdersLoader to the history screen. Every message hides the
 * progress bar and sets the empty image as the list's empty view. A 500 shows the loaded orders,
 * and the other known codes show a toast or a relogin dialog.
 */
package zenlador.express.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import zenlador.express.activity.adapter.PaidOrderAdapter;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressBarHelper;
import zenlador.express.helper.AppUtils;

class HistoryOrdersHandler extends Handler {

    final HistoryOrdersActivity activity;

    HistoryOrdersHandler(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Setting the empty view on every message means a failed load still shows the placeholder
        // image, not a blank list.
        this.activity.emptyImage.setVisibility(View.VISIBLE);
        this.activity.orderList.setEmptyView(this.activity.emptyImage);
        ProgressBarHelper.hide();
        switch (msg.what) {
            case -1:
                AppUtils.showShortToast(this.activity, "你的信息正在审核过程中，审核通过才可操作");
                break;
            case 500:
                // The adapter is built on the first 500 message and kept on the activity. Later
                // 500 messages only call notifyDataSetChanged.
                if (this.activity.orderAdapter == null) {
                    this.activity.orderAdapter = new PaidOrderAdapter(this.activity, this.activity.orders, HistoryOrdersActivity.rowHolder,
                            this.activity.courier.getCompany());
                    this.activity.orderList.setAdapter(this.activity.orderAdapter);
                } else {
                    this.activity.orderAdapter.notifyDataSetChanged();
                }
                break;
            case 501:
                AppUtils.showShortToast(this.activity, "获取历史订单信息失败，请稍后");
                break;
            case 2001:
                DialogUtils.showReloginDialog(this.activity, null);
                break;
        }
    }
}
