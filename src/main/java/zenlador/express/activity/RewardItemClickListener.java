/*
 * Item click handler for the reward list: the clicked position indexes the activity's rewards
 * list, and that RewardRecord goes under the key reward_record to a newly started
 * RewardDetailActivity.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import zenlador.express.model.RewardRecord;

class RewardItemClickListener implements AdapterView.OnItemClickListener {
	final RewardActivity activity;

	RewardItemClickListener(RewardActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this.activity,
				RewardDetailActivity.class);
		intent.putExtra("reward_record",
				(RewardRecord) this.activity.rewards.get(position));
		this.activity.startActivity(intent);
	}
}
