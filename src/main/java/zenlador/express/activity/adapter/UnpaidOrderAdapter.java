/*
 * BaseAdapter over Order objects. getView inflates item_order and fills a logo with a status title
 * and colour, the customer name, the order time and the address. The logo image comes from
 * AppUtils.loadBankLogo with the courier company given to the constructor, so every row shows the
 * same image; only the title and colour vary with order status. PaidOrderAdapter passes its own
 * list and holder through unchanged.
 */
package zenlador.express.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zenlador.express.R;
import zenlador.express.common.ui.CircleImageWithTextView;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Order;

/**
 * Rows of the courier's current (not completed) orders, and the base of the history rows:
 * company logo with the order status, customer, order time and address.
 */
public class UnpaidOrderAdapter extends BaseAdapter {
	private Context context;
	private List orders;
	/**
	 * One holder is shared by all rows and overwritten on each getView call.
	 */
	private OrderHolder holder;
	/**
	 * Set only in the constructor and used for every row's logo.
	 */
	private String courierCompany;

	public UnpaidOrderAdapter(Context context, List orders, OrderHolder holder,
			String courierCompany) {
		this.context = context;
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
		// The position is the id, so ids shift when orders are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Order order = (Order) orders.get(position);
		View result = View.inflate(context, R.layout.item_order, null);
		holder.logo = (CircleImageWithTextView) result.findViewById(R.id.ciwv_item_logo);
		holder.name = (TextView) result.findViewById(R.id.tv_item_customerName);
		holder.time = (TextView) result.findViewById(R.id.tv_item_orderTime);
		holder.address = (TextView) result.findViewById(R.id.tv_item_address);
		holder.logo.setImage(AppUtils.loadBankLogo(context.getApplicationContext(), courierCompany));
		// The status is looked up twice through AppUtils, once for the label and once for its
		// colour.
		holder.logo.setTitle(AppUtils.lookupName(order.getStatus()));
		holder.logo.setTitleColor(AppUtils.lookupStatusColor(order.getStatus()));
		holder.name.setText(order.getUserName());
		holder.time.setText(order.getOrderTime());
		// Joined with two spaces, e.g. "A路1号" and "3楼" give "A路1号  3楼".
		holder.address.setText(order.getAddress() + "  " + order.getAddressDetail());
		return result;
	}
}
