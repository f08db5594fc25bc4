package zenlador.express.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zenlador.express.R;
import zenlador.express.common.ui.CircleImageWithTextView;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.PaymentInfo;

/**
 * Rows of the courier's current (not completed) orders: company logo with the order status,
 * customer, order time and address.
 */
public class UnpaidOrderAdapter extends BaseAdapter {
	private Activity activity;
	private List<PaymentInfo> orders;
	private OrderHolder holder;
	private String courierCompany;

	public UnpaidOrderAdapter(Activity activity, List<PaymentInfo> orders, OrderHolder holder,
			String courierCompany) {
		this.activity = activity;
		this.orders = orders;
		this.holder = holder;
		this.courierCompany = courierCompany;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaymentInfo order = orders.get(position);
		View result = View.inflate(activity, R.layout.item_order, null);
		holder.logo = (CircleImageWithTextView) result.findViewById(R.id.ciwv_item_logo);
		holder.name = (TextView) result.findViewById(R.id.tv_item_customerName);
		holder.time = (TextView) result.findViewById(R.id.tv_item_orderTime);
		holder.address = (TextView) result.findViewById(R.id.tv_item_address);
		holder.logo.setImage(AppUtils.loadBankLogo(activity.getApplicationContext(), courierCompany));
		holder.logo.setTitle(AppUtils.lookupName(order.getCount()));
		holder.logo.setTitleColor(AppUtils.lookupCode(order.getCount()));
		holder.name.setText(order.getReceiptUrl());
		holder.time.setText(order.getCurrency());
		holder.address.setText(order.getAddress() + "  " + order.getAddressDetail());
		return result;
	}
}
