/*
 * Click handler that dials the phone number of the order shown, through an ACTION_CALL intent.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

	CallClickListener(OrderDetailActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		com.b.a.b_2.a(activity, "contactUserPhone");
		String phone = activity.order.getPhone();
		// A null phone makes the click a no-op; otherwise the number is appended to tel:, and
		// ACTION_CALL dials directly, which Android allows only with the CALL_PHONE permission.
		if (phone != null) {
			Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
					+ phone));
			activity.startActivity(intent);
		}
	}
}
