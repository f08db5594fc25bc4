/*
 * Collects an account number and a pay channel for binding and forwards them to the confirmation
 * screen. The withdraw password from the launching intent is kept across state saves and passed on
 * unchanged. The channel name held in payType is turned into a channel code through PayChannelMaps
 * at submit time. Leaving through the back area or the back key first asks whether to go on
 * binding or give up.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import zenlador.express.R;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.helper.AppUtils;
import zenlador.express.table.PayChannelMaps;

public class BindingAccountActivity extends ManagedActivity implements OnClickListener {
	@SuppressWarnings("unused")
	private String tag = BindingAccountActivity.class.getSimpleName();

	/**
	 * 返回键布局
	 */
	private RelativeLayout backLayout;

	private Spinner payTypeSpinner;

	private EditText accountInput;

	private Button submitButton;

	/**
	 * 支付密码
	 */
	private String payPwd;

	/**
	 * Defaults to the first entry of payTypeArray, so a submit without touching the spinner still
	 * has a name to map; it is package-private, so the spinner listener, which receives this
	 * activity, can reach it.
	 */
	String payType;

	private void showUnboundDialog() {
		new AlertDialog.Builder(this).setMessage("你还没有绑定账户，是否继续绑定？")
						.setPositiveButton("继续", new DismissDialogListener(this))
						.setNegativeButton("放弃", new FinishDialogListener(this))
						.show();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {

		payPwd = getIntent().getStringExtra("pay_pwd");

		payType = getResources().getStringArray(R.array.payTypeArray)[0];

		backLayout = (RelativeLayout) findViewById(R.id.backLayout);

		payTypeSpinner = (Spinner) findViewById(R.id.bank_spinner);
		accountInput = (EditText) findViewById(R.id.bind_input);
		submitButton = (Button) findViewById(R.id.bind_submit_button);
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		payTypeSpinner.setOnItemSelectedListener(new BankSpinnerListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bind_account);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		String account;
		Intent intent;
		switch (v.getId()) {

		case R.id.backLayout:
			showUnboundDialog();
			break;

		case R.id.bind_submit_button:

			account = accountInput.getText().toString().trim();
			// Only emptiness is checked: "  " trims to "" and shows the toast, while any other
			// text goes on to confirmation.
			if (TextUtils.isEmpty(account)) {
				AppUtils.showLongToast(this, "请填写账号");
			} else {
				intent = new Intent(BindingAccountActivity.this, BingingAffirmActivity.class);
				intent.putExtra("pay_type", (String) PayChannelMaps.nameToCode.get(payType));
				intent.putExtra("accountId", account);
				intent.putExtra("pay_pwd", payPwd);
				startActivity(intent);
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under its own key so the password survives recreation; onRestoreInstanceState
		// reads the same key back.
		outState.putString("save_pay_pwd", payPwd);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		payPwd = savedInstanceState.getString("save_pay_pwd");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showUnboundDialog();
			// Returning true consumes the back key, so the dialog decides instead of the default
			// finish.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
