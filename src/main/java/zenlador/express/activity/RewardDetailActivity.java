/*
 * Shows one reward record passed in the reward_record extra: a channel logo, the amount, title and
 * time, and an optional remark row. View lookup and filling all happen in initListener, and
 * initView is empty. initData only wires the back button, so it needs initListener to have run
 * first.
 */
package zenlador.express.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenlador.express.R;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.RewardRecord;
import zenlador.express.table.PayChannelMaps;

public class RewardDetailActivity extends ManagedActivity implements OnClickListener {
	private ImageView iconView;
	private RelativeLayout backLayout;
	private TextView remarkView;
    private TextView amountView;
    private TextView timeView;
    private TextView titleView;
    private LinearLayout remarkLayout;
    private String tag = RewardDetailActivity.class.getSimpleName();

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {
		backLayout = (RelativeLayout)findViewById(R.id.rl_reward_detail_back);
		iconView = (ImageView)findViewById(R.id.reward_detail_icon);
		amountView = (TextView)findViewById(R.id.reward_detail_amount);
		titleView = (TextView)findViewById(R.id.reward_detail_title);
		timeView = (TextView)findViewById(R.id.reward_detail_time);
		remarkLayout = (LinearLayout)findViewById(R.id.reward_remark_layout);
		// The remark row starts hidden and is shown only when the record has a non-null subject;
		// the text placed in it is the record's order number.
		remarkLayout.setVisibility(View.GONE);
		remarkView = (TextView)findViewById(R.id.reward_remark);
		RewardRecord record = (RewardRecord) this.getIntent().getExtras().get("reward_record");
		Log.i(tag, String.valueOf(record));
		// A null record leaves every view at its layout default, with the remark row still hidden.
		if (record != null){
			// The channel is upper-cased before the lookup, so "abc" and "ABC" both match a key
			// "ABC"; a code that is not in PayChannelMaps.codeToName gets whatever loadBankLogo
			// returns for null.
			String channelCode = record.getChannel().toUpperCase();
			if (PayChannelMaps.codeToName.containsKey(channelCode)){
				iconView.setImageBitmap(AppUtils.loadBankLogo(this, channelCode));
			}else {
			    iconView.setImageBitmap(AppUtils.loadBankLogo(this, null));
			}
			if (record.getSubject() != null) {
				remarkLayout.setVisibility(View.VISIBLE);
				remarkView.setText(record.getOrderNo());
			}
			// The amount is followed by the "元" unit, with no further formatting.
			amountView.setText(new StringBuilder().append(record.getAmount()).append("元").toString());
			titleView.setText(record.getBody());
			timeView.setText(record.getTime());
			
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.reward_detail_view);
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initData() {
		backLayout.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_reward_detail_back:
			this.finish();
			break;

		default:
			break;
		}
		
	}

}
