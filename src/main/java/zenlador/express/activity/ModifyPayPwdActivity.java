/*
 * Lets the signed-in courier set a new withdrawal password. The form is checked on the UI thread,
 * and when it passes, a ModifyPayPwdThread applies the change in the background while a progress
 * dialog shows. Leaving through the cancel area or the back key always goes through a confirmation
 * dialog.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Courier;

/**
 * 
 * 提现密码设置/修改
 * 
 */
public class ModifyPayPwdActivity extends ManagedActivity implements
		View.OnClickListener {

	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private Button submitButton;
	private RelativeLayout cancelLayout;
	Courier user;
	/**
	 * Created in onCreate before super.onCreate, so it exists before any submit can start the
	 * password thread.
	 */
	ModifyPayPwdHandler resultHandler;

	private void confirmAbandon() {
		new AlertDialog.Builder(this).setMessage("确认放弃修改提现密码？")
				.setPositiveButton("放弃", new ModifyPayPwdAbandonListener(this))
				.setNegativeButton("继续", new ModifyPayPwdDismissListener(this))
				.show();
	}

	@Override
	public void initView() {
		user = ((SystemApplication) getApplication()).getCurrentUser();
		if (user == null) {
			DialogUtils.showReloginDialog(this,
					getString(R.string.account_exception));
			return;
		}

	}

	@Override
	public void initListener() {
		cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
		newPwdEdit = (EditText) findViewById(R.id.modify_pay_password);
		confirmPwdEdit = (EditText) findViewById(R.id.modify_paypwd_confirm);
		submitButton = (Button) findViewById(R.id.submit_modify_button);
	}

	@Override
	public void initData() {
		cancelLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_layout:
			confirmAbandon();
			break;
		case R.id.submit_modify_button:
			// Both fields are trimmed first, so surrounding spaces count neither toward the
			// six-character minimum nor in the match; " 123456 " passes as six characters.
			String newPwd = newPwdEdit.getText().toString().trim();
			String confirmPwd = confirmPwdEdit.getText().toString().trim();
			// The checks run in order, and the first one that fails shows its toast and stops the
			// submit: empty password, fewer than 6 characters, rejection by hasDifferentChars,
			// empty confirmation, then a mismatch. For example, "12345" stops at the length check.
			if (!TextUtils.isEmpty(newPwd)) {
				if (newPwd.length() < 6) {
					AppUtils.showLongToast(this, "密码长度不能低于6位");
					break;
				}
				if (!AppUtils.hasDifferentChars(newPwd)) {
					AppUtils.showLongToast(this, "为了你的密码安全，请不要使用相同数字");
					break;
				}

				if (TextUtils.isEmpty(confirmPwd)) {
					AppUtils.showLongToast(this, "请先确认提现密码");
					break;
				} else {
					if (!TextUtils.equals(confirmPwd, newPwd)) {
						AppUtils.showLongToast(this, "两次输入不一致，请检查");
						break;
					}
				}
				// The progress dialog cannot be cancelled and stays up while ModifyPayPwdThread
				// works with the new password.
				ProgressDialogHelper.show(this, "正在设置提现密码", false);
				new ModifyPayPwdThread(this, newPwd).start();
			} else {
				AppUtils.showLongToast(this, "请先输入提现密码");
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_modify_pay_pwd);
		resultHandler = new ModifyPayPwdHandler(this);
		super.onCreate(savedInstanceState);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmAbandon();
			// Back only asks to confirm leaving and never closes the screen by itself; other keys
			// keep their usual handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
