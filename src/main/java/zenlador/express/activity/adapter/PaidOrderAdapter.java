package zenlador.express.activity.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Rows of the courier's finished (history) orders, shown as the current orders' rows.
 */
public class PaidOrderAdapter extends UnpaidOrderAdapter {

	public PaidOrderAdapter(Context context, ArrayList orders, PaidOrderHolder holder,
			String courierCompany) {
		// History rows use the same layout, fields and company logo as current orders.
		super(context, orders, holder, courierCompany);
	}
}
