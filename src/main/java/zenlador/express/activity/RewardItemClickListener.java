package zenlador.express.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import zenlador.express.model.RewardRecord;

/**
 * Opens the detail page for the tapped reward row.
 */
class RewardItemClickListener implements AdapterView.OnItemClickListener {
	final RewardActivity activity;

	RewardItemClickListener(RewardActivity paramRewardActivity) {
		this.activity = paramRewardActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		Intent localIntent = new Intent(this.activity,
				RewardDetailActivity.class);
		// The position indexes rewards directly, so the list must be the one the adapter shows.
		localIntent.putExtra("reward_record",
				(RewardRecord) this.activity.rewards.get(paramInt));
		this.activity.startActivity(localIntent);
	}
}
