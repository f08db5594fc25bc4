/*
 * Confirmation screen after a cash withdrawal. It reads "pay_type" and "need_cash" from the
 * launching intent and shows the channel name looked up in PayChannelMaps.codeToName, plus the
 * amount. It also shows a fixed countdown text for a twelve-hour duration. The confirm button
 * returns to WalletActivity with FLAG_ACTIVITY_CLEAR_TOP. The back key is not passed on, so the
 * confirm button is the exit this screen offers.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import zenlador.express.R;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.util.TimeUtil;
import zenlador.express.table.PayChannelMaps;

public class CashFinishedActivity extends ManagedActivity implements
		View.OnClickListener {

	/** 标签 **/
	private String logTag = CashFinishedActivity.class.getSimpleName();

	/** 提现成功的账号信息 **/
	private TextView payTypeText, amountText;

	/** 确认按钮 **/
	private Button confirmButton;

	/** 倒计时 **/
	private TextView countdownText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_cash_finished);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {
		payTypeText = (TextView) findViewById(R.id.bankPayName);
		amountText = (TextView) this.findViewById(R.id.bankPayAmount);
		confirmButton = (Button) this.findViewById(R.id.cashSubmit);
		countdownText = (TextView) findViewById(R.id.gotoWalletCountdown);
		// 12 * 3600 * 1000 = 43,200,000 ms, which is twelve hours, computed as a long. The text is
		// set once here and nothing in this class updates it.
		String countdown = TimeUtil.formatDuration(12 * 3600 * 1000L);
		countdownText.setText(countdown);
		Intent intent = this.getIntent();
		String payType = intent.getStringExtra("pay_type");
		Log.i(logTag, "账户类型：" + payType);
		// Map.get returns null for a code that is absent or null, so an unknown pay type gives no
		// name.
		String payTypeStr = (String) PayChannelMaps.codeToName.get(payType);
		Log.i(logTag, "账户类型：" + payTypeStr);
		payTypeText.setText(payTypeStr);
		// A missing extra defaults to 0.0, which displays as "0.0元".
		double needCash = intent.getDoubleExtra("need_cash", 0.0D);
		amountText.setText(needCash + "元");
	}

	@Override
	public void initData() {
		confirmButton.setOnClickListener(CashFinishedActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cashSubmit:
			Intent intent = new Intent(CashFinishedActivity.this,
					WalletActivity.class);
			// CLEAR_TOP finishes every activity above an existing WalletActivity in the task,
			// including this one, instead of stacking a new wallet screen on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is not handed to super.onKeyDown, so the default back handling never starts from
		// this key press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
