/*
 * Fetches the courier's taken orders on a worker thread. It stores the completedOrder list only
 * when isSuccess is 500, and it forwards the isSuccess code to the handler in every case.
 */
package zenlador.express.activity;

import java.util.ArrayList;
import java.util.Map;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.model.Order;

class HistoryOrdersLoader implements Runnable {

    final HistoryOrdersActivity activity;

    HistoryOrdersLoader(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map response = CourierApi.getTakenOrders(this.activity.courier.getCid(), DeviceInfo.getUniqueDeviceId(this
                .activity.getApplicationContext()));
        int result = (int) response.get("isSuccess");
        if (result == 500) {
            // The list is assigned before the message is sent, so the handler's 500 case sees the
            // new orders.
            this.activity.orders = (ArrayList<Order>) response.get("completedOrder");
        }
        this.activity.handler.sendEmptyMessage(result);
    }
}
