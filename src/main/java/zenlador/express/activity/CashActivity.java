/*
 * Takes a withdrawal amount and the bound account to pay into, checks the amount, and passes it on
 * to password validation. The spinner lists the channel names of accounts stored locally through
 * AccountDao, and when none are stored a dialog asks the user to bind one first. On submit the
 * text is parsed and tested in turn against the balance passed in, a cap of 1000 per withdrawal
 * and a positivity check. An amount that passes all three starts validation with operation code 3,
 * the amount, and the channel code for the selected name.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.boot.AccountDao;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.util.TimeUtil;
import zenlador.express.model.AccountInfo;
import zenlador.express.model.Courier;
import zenlador.express.table.PayChannelMaps;

public class CashActivity extends ManagedActivity implements OnClickListener {

	/**
	 * 返回键
	 */
	private RelativeLayout backLayout;

	/**
	 * 现金账号
	 */
	private Spinner accountSpinner;

	/**
	 * 展现账号
	 */
	String[] accountNames;

	/**
	 * 账户列表
	 */
	private List accountList;

	private ArrayAdapter accountAdapter;

	/**
	 * Not assigned in this class; the spinner listener, which is given this activity, can reach
	 * it. On submit it is mapped to a code through nameToCode.
	 */
	String payType;

	/**
	 * 提现按钮
	 */
	private Button submitButton;

	/**
	 * 最大可提现金额
	 */
	private double maxBalance;

	/**
	 * 到帐时间
	 */
	private TextView arrivalTimeText;

	/**
	 * 金额
	 */
	private EditText amountInput;

	private AccountDao accountDao;

	private Courier user;

	/**
	 * The code and the activity go to the OK listener, so it can tell the no-account case
	 * (bindCode) from an amount error (amountCode).
	 */
	private void showDialog(Activity activity, String message, int code) {
		new AlertDialog.Builder(this).setMessage(message)
						.setPositiveButton("确定", new CashDialogListener(this, code, activity))
						.setCancelable(false).show();
	}

	private String[] loadAccountNames() {
		if (accountDao == null) {
			accountDao = new AccountDao(this);
		}

		accountList = accountDao.loadAccounts();

		ArrayList names = new ArrayList();

		// A null or empty store yields an empty array, never null, so the bind prompt fires on a
		// length of 0.
		if (accountList != null && accountList.size() > 0) {
			for (Iterator it = accountList.iterator(); it.hasNext();) {
				AccountInfo info = (AccountInfo) it.next();
				// Each stored account's type code becomes its display name, in stored order, so
				// spinner positions match accountList.
				names.add(PayChannelMaps.codeToName.get(info.getAccountType()));
			}
		}
		return (String[]) names.toArray(new String[0]);
	}

	/**
	 * 0 and 1 tell the dialog listener which case it is closing.
	 */
	final int bindCode = 0;
	private final int amountCode = 1;

	@Override
	public void initView() {
		user = ((SystemApplication) this.getApplication()).getCurrentUser();

		if (user == null) {
			DialogUtils.showReloginDialog(this, "账号信息异常，请重新登录");
		}
	}

	@Override
	public void initListener() {
		// A missing extra gives 0, and then every positive amount exceeds the balance.
		maxBalance = getIntent().getDoubleExtra("max_balance", 0);

		accountNames = loadAccountNames();

		backLayout = (RelativeLayout) findViewById(R.id.backLayout);
		accountSpinner = (Spinner) findViewById(R.id.cash_account_spinner);

		accountAdapter = new ArrayAdapter(this, R.layout.spinner_bound_item, accountNames);

		accountSpinner.setAdapter(accountAdapter);

		submitButton = (Button) findViewById(R.id.cash_submit_button);
		amountInput = (EditText) findViewById(R.id.cash_amount_input);

		// cash_hint is a format string, filled here with the maximum balance.
		String hint = String.format(getResources().getString(R.string.cash_hint), Double.valueOf(maxBalance));

		amountInput.setHint(hint);

		arrivalTimeText = (TextView) findViewById(R.id.cash_time_hint);
		// 43200000 ms is 12 hours from now.
		arrivalTimeText.setText("预计到帐时间: " + TimeUtil.formatFutureTime(43200000L));

		// accountNames is never null at this point, so this is the case where no account is bound.
		if (accountNames != null && accountNames.length <= 0) {
			showDialog(this, "你还没有绑定账户，请先绑定！", bindCode);
		}
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		accountSpinner.setOnItemSelectedListener(new CashSpinnerListener(this));

		amountInput.addTextChangedListener(new DecimalTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.backLayout:

			finish();

			break;

		case R.id.cash_submit_button:

			double cashAmount;

			try {
				// Double.valueOf throws on empty or non-numeric text such as "" or "12a"; that
				// case shows an input error, and the break leaves the switch.
				cashAmount = Double.valueOf(amountInput.getText().toString().trim());
			} catch (NumberFormatException e) {
				showDialog(this, "金额输入错误", amountCode);
				break;
			}

			// The order decides only which message appears: with a balance of 500, an input of
			// 1200 reports the balance limit, while with a balance of 2000 it reports the 1000
			// cap.
			if (cashAmount > maxBalance) {
				showDialog(this, "本次提现金额超出最大可提现金额", amountCode);
				break;
			}

			if (cashAmount > 1000) {
				showDialog(this, "一次体现金额不能超过1000元", amountCode);
				break;
			}

			// Rejects 0 and negative amounts such as "-5".
			if (cashAmount <= 0) {
				showDialog(this, "输入金额错误", amountCode);
				break;
			}

			Intent intent = new Intent(this, ValidatePayPwdActivity.class);
			intent.putExtra("operator_aim", "3");
			intent.putExtra("need_cash", cashAmount);
			// The selected name is turned back into a channel code for the validation screen.
			intent.putExtra("pay_type", (String) PayChannelMaps.nameToCode.get(payType));
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cash);
		super.onCreate(savedInstanceState);
	}
}
