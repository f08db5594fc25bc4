/*
 * BaseAdapter over Order objects for the grab list. Each getView inflates item_catch_order and
 * fills in distance, address and a state label from the order. The single TripHolder is rewritten
 * for each row, so it only refers to the last row built.
 */
package zenlador.express.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zenlador.express.R;
import zenlador.express.model.Order;

/**
 * Rows of the orders offered for grabbing: distance, address, and whether it was already grabbed
 * (order status 1).
 */
public class TripAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Kept by reference; getCount follows its size at call time.
	 */
	private List orders;
	private TripHolder holder;

	public TripAdapter(Activity activity, List orders, TripHolder holder) {
		this.activity = activity;
		this.orders = orders;
		this.holder = holder;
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
		// The position serves as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Order order = (Order) orders.get(position);
		View result = View.inflate(activity, R.layout.item_catch_order, null);
		holder.distance = (TextView) result.findViewById(R.id.tv_distance);
		holder.address = (TextView) result.findViewById(R.id.tv_item_address);
		holder.state = (TextView) result.findViewById(R.id.btn_catchOrder);
		// The double is appended with 千米, e.g. 1.5 shows "1.5千米" and 2 shows "2.0千米".
		holder.distance.setText(order.getDistance() + "千米");
		// A null detail becomes an empty string, so the text does not end in "null".
		holder.address.setText(order.getAddress()
				+ (order.getAddressDetail() != null ? order.getAddressDetail() : ""));
		// Only status 1 gives 已抢; every other value, including 0, gives 抢单.
		holder.state.setText(order.getStatus() == 1 ? "已抢" : "抢单");
		return result;
	}
}
