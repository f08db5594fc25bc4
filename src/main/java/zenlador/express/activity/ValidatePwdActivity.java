/*
 * Asks for the account password. The submit button is wired to ValidatePwdClickListener, while
 * this activity's onClick handles only the back control. With operator_aim "5", back opens a
 * dialog whose continue button dismisses it and whose abandon button finishes the screen; any
 * other or missing aim finishes at once.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.model.Courier;

/**
 * 账号密码验证界面
 */
public class ValidatePwdActivity extends ManagedActivity implements
		View.OnClickListener {
	/**
	 * Package-private, like courier and operatorAim, so same-package classes given this activity,
	 * such as ValidatePwdClickListener, can reach it.
	 */
	EditText pwdEdit;

	private Button submitButton;

	private RelativeLayout backLayout;

	ValidatePwdHandler helper;

	Courier courier;

	String operatorAim;

	private void showAbandonDialog() {
		new AlertDialog.Builder(this)
				.setMessage("确定放弃设置提现密码？")
				.setPositiveButton("继续",
						new DismissDialogListener(this))
				.setNegativeButton("放弃",
						new FinishDialogListener(this))
				.show();
	}

	@Override
	public void initView() {

		courier = ((SystemApplication) getApplication()).getCurrentUser();
		if (courier == null) {
			DialogUtils.showReloginDialog(this, "账号信息异常，请重新登录");
			return;
		}
	}

	@Override
	public void initListener() {
		pwdEdit = (EditText) findViewById(R.id.verify_input_pwd);
		submitButton = (Button) findViewById(R.id.verify_pwd_button);
		backLayout = (RelativeLayout) findViewById(R.id.verify_pwd_back);
	}

	@Override
	public void initData() {
		this.backLayout.setOnClickListener(this);
		this.submitButton.setOnClickListener(new ValidatePwdClickListener(this));
	}

	/**
	 * 处理按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verify_pwd_back:
			// The null check matters: WalletSafeActivity sends "2", and a launch without the extra
			// leaves operatorAim null.
			if (operatorAim != null && operatorAim.equals("5")) {
				showAbandonDialog();
			} else {
				finish();
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_verify_pwd);
		helper = new ValidatePwdHandler(this);
		// The value is copied only when the extra is non-null; otherwise operatorAim stays at its
		// default null.
		if (getIntent().getStringExtra("operator_aim") != null) {
			operatorAim = getIntent().getStringExtra("operator_aim");
		}
		super.onCreate(savedInstanceState);
	}

}
