/*
 * Wallet safety menu with two entries, each opening a verification screen. The pay-password entry
 * starts ValidatePayPwdActivity with operator_aim "1", which makes it verify the MD5 of the input.
 * The account-password entry starts ValidatePwdActivity with "2", so back there simply finishes
 * that screen.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import zenlador.express.R;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.SettingClickGuideView;

public class WalletSafeActivity extends ManagedActivity implements
		View.OnClickListener {

	private SettingClickGuideView payPwdItem;

	private SettingClickGuideView pwdItem;

	private RelativeLayout backLayout;

	private Intent intent;

	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
		payPwdItem = (SettingClickGuideView) findViewById(R.id.wallet_safe_payset);
		pwdItem = (SettingClickGuideView) findViewById(R.id.wallet_safe_accountset);
		backLayout = (RelativeLayout) findViewById(R.id.wallet_safe_back);
	}

	@Override
	public void initData() {
		this.payPwdItem.setOnClickListener(this);
		this.pwdItem.setOnClickListener(this);
		this.backLayout.setOnClickListener(this);
	}

	/**
	 * 处理按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wallet_safe_back:
			finish();
			break;
		case R.id.wallet_safe_payset:
			intent = new Intent(this, ValidatePayPwdActivity.class);
			intent.putExtra("operator_aim", "1");
			startActivity(intent);
			// finish() right after startActivity removes this menu from the back stack, so leaving
			// the verification screen does not return here.
			finish();
			break;
		case R.id.wallet_safe_accountset:
			intent = new Intent(this, ValidatePwdActivity.class);
			intent.putExtra("operator_aim", "2");
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wallet_safe);
		super.onCreate(savedInstanceState);
	}

}
