package zenlador.express.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zenlador.express.R;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.RewardRecord;

/**
 * One row per reward record, in list order and without header rows.
 */
public class PaymentAdapter extends BaseAdapter {
	private Context context;
	private List rewards;
	private RecordHolder holder;

	public PaymentAdapter(Context context, List rewards, RecordHolder holder) {
		this.context = context;
		this.rewards = rewards;
		this.holder = holder;
	}

	@Override
	public int getCount() {
		return rewards.size();
	}

	@Override
	public Object getItem(int position) {
		return rewards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RewardRecord reward = (RewardRecord) rewards.get(position);
		View result = View.inflate(context, R.layout.item_cash_reward, null);
		holder.logo = (ImageView) result.findViewById(R.id.pay_channel_iv);
		holder.amount = (TextView) result.findViewById(R.id.pay_amount_tv);
		holder.time = (TextView) result.findViewById(R.id.pay_date_tv);
		holder.state = (TextView) result.findViewById(R.id.pay_status_tv);
		holder.logo.setImageBitmap(AppUtils.loadBankLogo(context, reward.getChannel().toUpperCase()));
		holder.amount.setText(reward.getAmount() + "元");
		holder.time.setText(reward.getExtra());
		holder.state.setText(reward.getSubject());
		return result;
	}

}
