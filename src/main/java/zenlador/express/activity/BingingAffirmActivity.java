/*
 * Shows the chosen pay channel and account number read-only and submits the binding when the user
 * confirms. The launching intent supplies the password, the channel code and the account;
 * initListener fills the two disabled fields and looks up the channel name from the code. On
 * confirm a non-cancelable progress dialog appears and a pool task receives the user's cid, the
 * MD5 of the password, the account and the channel code.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.boot.AccountDao;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.util.Md5Utils;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.model.Courier;
import zenlador.express.table.PayChannelMaps;

public class BingingAffirmActivity extends ManagedActivity implements OnClickListener {
	private String tag = BingingAffirmActivity.class.getSimpleName();
	/**
	 * 返回键布局
	 */
	private RelativeLayout backLayout;

	private EditText payTypeText;

	private EditText accountText;

	private Button confirmButton;

	private String payPwd;

	String payType;

	String accountId;

	AccountDao accountDao;

	private Courier user;

	BindingHandler bindHelper;

	/**
	 * Not cancelable; only the OK button, whose listener receives this activity, closes it.
	 */
	final void showMessage(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false)
						.setMessage(message)
						.setPositiveButton("确定", new FinishAffirmListener(this))
						.show();
	}

	/**
	 * 提交验证
	 */
	private void submitBinding(String cid, String payPwd, String accountId, String payType) {
		// The submission runs on a pool thread, off the UI thread; the runnable receives this
		// activity along with the four values.
		ThreadPool.execute(new BindingRunnable(this, cid, payPwd, accountId, payType));
	}

	@Override
	public void initView() {
		user = ((SystemApplication) this.getApplication()).getCurrentUser();

		if (user == null) {
			DialogUtils.showReloginDialog(this, "账号信息异常，请重新登录");
		}
	}

	@Override
	public void initListener() {
		Intent intent = getIntent();

		payPwd = intent.getStringExtra("pay_pwd");

		payType = intent.getStringExtra("pay_type");

		backLayout = (RelativeLayout) findViewById(R.id.backLayout);

		accountText = (EditText) findViewById(R.id.affirm_card_account);

		// Disabled so the confirmed account cannot be edited; onClick still reads the value back
		// from this field.
		accountText.setEnabled(false);

		accountText.setText(intent.getStringExtra("accountId"));

		payTypeText = (EditText) findViewById(R.id.account_type);
		// Maps the channel code back to its display name; a code missing from the map gives null,
		// which leaves the field empty.
		payTypeText.setText((CharSequence) PayChannelMaps.codeToName.get(payType));

		payTypeText.setEnabled(false);

		confirmButton = (Button) findViewById(R.id.bind_button);
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bind_affirm_account);
		super.onCreate(savedInstanceState);
		bindHelper = new BindingHandler(this);
		accountDao = new AccountDao(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.backLayout:

			finish();

			break;

		case R.id.bind_button:

			// Shown before the task starts, and it cannot be cancelled.
			ProgressDialogHelper.show(this, "正在绑定，请稍候...", false);

			accountId = accountText.getText().toString().trim();

			// Only the MD5 digest of the password is sent. user must be non-null here or getCid
			// throws; initView only shows the relogin dialog when it is null.
			submitBinding(user.getCid(), Md5Utils.md5(payPwd), accountId, payType);

			break;

		default:

			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The account id is not saved; after recreation it is filled from the intent again and
		// read back from the field.
		outState.putString("save_pwd", payPwd);
		outState.putString("save_type", payType);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		payPwd = savedInstanceState.getString("save_pwd");
		payType = savedInstanceState.getString("save_type");
		super.onRestoreInstanceState(savedInstanceState);
	}
}
