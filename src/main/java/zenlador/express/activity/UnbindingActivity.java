/*
 * Screen where the courier enters a code to unbind a payout account. onCreate reads the account
 * from the launching intent's "account_detail" extra. A submit tap sends the courier id, the code
 * and that account's type to an UnbindingTask on the thread pool, with a progress dialog shown
 * first. The launch extras are kept in the saved state under "save_account" when the activity is
 * recreated.
 */
package zenlador.express.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.boot.AccountDao;
import zenlador.express.model.AccountInfo;
import zenlador.express.model.Courier;
import zenlador.express.helper.AppUtils;

public class UnbindingActivity extends ManagedActivity implements
		View.OnClickListener {

	private EditText codeInput;

	private Button submitButton;

	private RelativeLayout backLayout;

	UnbindingHandler unbindHelper;

	AccountDao accountDao;

	private Bundle extras;

	private Courier courier;

	AccountInfo accountInfo;

	private void unbindAccount(String cid, String payPwd, String accountType) {
		ThreadPool.execute(new UnbindingTask(this, cid, payPwd, accountType));
	}

	@Override
	public void initView() {
		courier = ((SystemApplication) getApplication()).getCurrentUser();
		if (courier == null) {
			DialogUtils.showReloginDialog(this,
					getString(R.string.dialog_message_account_relogin));
			return;
		}
	}

	@Override
	public void initListener() {
		codeInput = (EditText) findViewById(R.id.unbind_code_edit);
		submitButton = (Button) findViewById(R.id.unbind_code_submit);
		backLayout = (RelativeLayout) findViewById(R.id.unbind_back);
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.unbind_back:
			finish();
			break;
		case R.id.unbind_code_submit:
			String code = codeInput.getText().toString();
			// Empty input stops here with a toast, so no progress dialog is shown and no task is
			// queued.
			if (TextUtils.isEmpty(code)) {
				AppUtils.showLongToast(getApplicationContext(), "验证码不能为空");
				return;
			}
			ProgressDialogHelper.show(this, "正在解绑账户...", false);
			// The typed code is passed as unbindAccount's payPwd parameter.
			unbindAccount(courier.getCid(), code, accountInfo.getAccountType());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place when the base class's
		// onCreate runs.
		setContentView(R.layout.activity_unbind);
		super.onCreate(savedInstanceState);
		unbindHelper = new UnbindingHandler(this);
		extras = getIntent().getExtras();
		// Requires the launching intent to carry an AccountInfo under "account_detail"; its
		// account type is what a submit sends.
		accountInfo = (AccountInfo) extras.get("account_detail");
		accountDao = new AccountDao(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		extras = savedInstanceState.getBundle("save_account");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBundle("save_account", extras);
		super.onSaveInstanceState(outState);
	}

}
