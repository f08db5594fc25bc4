/*
 * Click handler that opens RouteActivity for the order shown, passing the order as an extra under
 * the key order.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class RouteClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

	RouteClickListener(OrderDetailActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, RouteActivity.class);
		Bundle bundle = new Bundle();
		// putSerializable takes only a Serializable value, so the order's type must implement
		// Serializable.
		bundle.putSerializable("order", activity.order);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
