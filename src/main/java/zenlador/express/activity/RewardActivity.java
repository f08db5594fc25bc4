/*
 * Shows the courier's reward records and wallet balance, with a button that leads to cash
 * withdrawal. The balance shown and checked comes from the max_balance intent extra rather than
 * from a fetch. The record list is loaded by RewardListTask and a summary by RewardSummaryTask;
 * both are queued on ThreadPool with this activity, whose rewards list is the one RewardAdapter
 * displays. Without a logged-in user the views are still set up, but neither task is queued.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zenlador.express.R;
import zenlador.express.activity.adapter.RewardAdapter;
import zenlador.express.activity.adapter.RecordHolder;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressBarHelper;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.model.Courier;

public class RewardActivity extends ManagedActivity implements
		OnClickListener {
	private String tag = RewardActivity.class.getSimpleName();
	private RelativeLayout backLayout;
	private ListView rewardList;
	RewardHandler callback;
	/**
	 * This same list object is handed to RewardAdapter in initListener.
	 */
	List rewards = new ArrayList<>();
	Courier user;
	private double maxBalance;
	private Button cashButton;
	private TextView balanceView;
	TextView totalView;
	TextView statusView;
	private RecordHolder recordHolder = new RecordHolder();
	RewardAdapter rewardAdapter;
	double amount;
	protected double balance;

	

	private void loadSummary() {
		ThreadPool.execute(new RewardSummaryTask(this));
	}
	
	@Override
	public void initView() {
		
		
		// A missing user raises the re-login dialog; setup continues afterwards, but nothing is
		// loaded.
		user = ((SystemApplication) this.getApplication()).getCurrentUser();
		if (user == null) {
			DialogUtils.showReloginDialog(this, "账号信息异常，请重新登录");
		}
	}

	@Override
	public void initListener() {
		Intent getBalanceIntent =  getIntent();
		// A missing extra gives 0, which the cash button treats as an empty wallet; since a double
		// is appended, 12.5 shows as "12.5元" and 10 shows as "10.0元".
		maxBalance = getBalanceIntent.getDoubleExtra("max_balance", 0d);
		backLayout = (RelativeLayout) findViewById(R.id.rl_reward_back);
		rewardList = (ListView)findViewById(R.id.lv_reward_list);
		cashButton = (Button)findViewById(R.id.btn_get_cash);
		balanceView = (TextView)findViewById(R.id.tv_balance);
		statusView = (TextView)findViewById(R.id.tv_reward_status);
		totalView = (TextView)findViewById(R.id.tv_reward_total);
		
		balanceView.setText(new StringBuilder().append(maxBalance).append("元").toString());
		callback = new RewardHandler(this);
		rewardAdapter = new RewardAdapter(this, rewards, recordHolder);
		rewardList.setAdapter(rewardAdapter);
		
		// user is set in initView, so this check relies on initView having run before this method.
		if (user == null) {
			return;
		}
		refreshRewards();
		loadSummary();

	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(this);
		cashButton.setOnClickListener(this);
		rewardList.setOnItemClickListener(new RewardItemClickListener(this));
	}

	/**
	 * Public and repeatable: each call shows the progress bar again and queues a fresh
	 * RewardListTask.
	 */
	public void refreshRewards() {
		ProgressBarHelper.createProgressBar(this);
		ProgressBarHelper.show();
		ThreadPool.execute(new RewardListTask(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_reward_back:
			this.finish();
			break;
		case R.id.btn_get_cash:
			// Zero or a negative balance shows a dialog saying the wallet is empty; otherwise
			// CashActivity opens with the same max_balance value.
			if (maxBalance<= 0){
				DialogUtils.showFinishDialog(this, "你的钱包是空的，快去抢单赚钱吧！");
			}else{
				Intent cashIntent = new Intent(this, CashActivity.class);
				cashIntent.putExtra("max_balance", maxBalance);
				startActivity(cashIntent);
			}
			break;
		default:
			break;

		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.reward_view);
		super.onCreate(savedInstanceState);
	}

	

}
