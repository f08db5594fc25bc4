/*
 * BaseAdapter over a list of CashRecord objects. getView casts the item, turns its status into
 * text through CashDetailActivity.getStatusText, and passes channel, amount, time and that text to
 * row, which builds the view. row is package visible so subclasses can feed it other record types.
 * The one RecordHolder given to the constructor is shared by every row and overwritten on each
 * call, so it only points at the most recently built row.
 */
package zenlador.express.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zenlador.express.R;
import zenlador.express.activity.CashDetailActivity;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.CashRecord;

/**
 * One row per withdrawal record, in list order and without header rows. RewardAdapter fills the
 * same rows with reward records.
 */
public class CashRecordAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference: changes the caller makes show after notifyDataSetChanged.
	 */
	private List records;
	/**
	 * A shared scratch slot, not a per-row tag.
	 */
	private RecordHolder holder;

	public CashRecordAdapter(Context context, List records, RecordHolder holder) {
		this.context = context;
		this.records = records;
		this.holder = holder;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a record when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CashRecord record = (CashRecord) records.get(position);
		return row(record.getChannel(), record.getAmount(), record.getTime(),
				CashDetailActivity.getStatusText(record.getStatus()));
	}

	/**
	 * One row of item_cash_reward: the channel's logo, the amount in 元, the time and the state.
	 */
	View row(String channel, double amount, String time, String state) {
		// A fresh view is inflated for every call; convertView is not reused.
		View result = View.inflate(context, R.layout.item_cash_reward, null);
		holder.logo = (ImageView) result.findViewById(R.id.pay_channel_iv);
		holder.amount = (TextView) result.findViewById(R.id.pay_amount_tv);
		holder.time = (TextView) result.findViewById(R.id.pay_date_tv);
		holder.state = (TextView) result.findViewById(R.id.pay_status_tv);
		holder.logo.setImageBitmap(AppUtils.loadBankLogo(context, channel));
		// The double uses Java's default formatting, e.g. 12.5 gives "12.5元" and 10 gives "10.0元".
		holder.amount.setText(amount + "元");
		holder.time.setText(time);
		holder.state.setText(state);
		return result;
	}

}
