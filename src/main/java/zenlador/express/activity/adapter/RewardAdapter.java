/*
 * Reuses CashRecordAdapter's list, holder and row layout, overriding only getView so the items are
 * read as RewardRecord.
 */
package zenlador.express.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zenlador.express.model.RewardRecord;

/**
 * One row per reward record, in list order and without header rows.
 */
public class RewardAdapter extends CashRecordAdapter {

	public RewardAdapter(Context context, List rewards, RecordHolder holder) {
		super(context, rewards, holder);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RewardRecord reward = (RewardRecord) getItem(position);
		// The channel is upper-cased before the logo lookup, and the reward's subject fills the
		// status column.
		return row(reward.getChannel().toUpperCase(), reward.getAmount(), reward.getTime(), reward.getSubject());
	}

}
