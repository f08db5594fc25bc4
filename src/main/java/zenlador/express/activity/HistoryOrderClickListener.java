/*
 * Opens OrderDetailActivity for the tapped history row, passing the Order at that position and a
 * backStatus of 3 in the extras bundle.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import zenlador.express.model.Order;

class HistoryOrderClickListener implements AdapterView.OnItemClickListener {

    final HistoryOrdersActivity activity;

    HistoryOrderClickListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
        // The list position indexes activity.orders directly, so that list must match the rows the
        // adapter shows.
        Order order = (Order) this.activity.orders.get(index);
        Intent intent = new Intent(this.activity, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("backStatus", 3);
        bundle.putSerializable("order", order);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
