/*
 * Lets a logged-in courier set a withdrawal password. The confirm button validates the entry and
 * hands it to SetPayPwdThread along with this activity. SetPayPwdHandler is created in onCreate
 * before the base setup, together with the optional operator_aim extra. Both the back view and the
 * hardware back key open the same non-cancelable dialog instead of leaving the screen.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
 * 设置提现密码。
 * 
 */
public class SetPayPwdActivity extends ManagedActivity implements OnClickListener{
    private RelativeLayout backLayout;
	private EditText passwordEdit;
	private Button confirmButton;
	Courier user;

	SetPayPwdHandler handler;
	/**
	 * Stays null when the operator_aim extra is absent.
	 */
	String operatorAim;

	private void showExitDialog() {
		// 提示选择
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Not cancelable, so one of the two buttons must be pressed: "继续" (continue) is handled by
		// SetPayPwdDismissListener and "放弃" (give up) by SetPayPwdFinishListener.
		builder.setCancelable(false);
		builder.setMessage("确定放弃设置提现密码？")
				.setPositiveButton("继续", new SetPayPwdDismissListener(this))
				.setNegativeButton("放弃", new SetPayPwdFinishListener(this))
				.show();
	}

    @Override
    public void initView() {
    	user = ((SystemApplication) this.getApplication()).getCurrentUser();

		// A missing user shows the re-login dialog, and setup carries on afterwards.
		if (user == null) {
			DialogUtils.showReloginDialog(this, "账号信息异常，请重新登录");
		}
    	
    	
    }
    
    @Override
    public void initListener() {

		passwordEdit = (EditText) findViewById(R.id.set_pay_password_edit);
		confirmButton = (Button) findViewById(R.id.confirm_info_btn);
		backLayout = (RelativeLayout)findViewById(R.id.rl_set_pay_pwd_back);
		


    }

    @Override
    public void initData(){
		backLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
    	
    }

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			

			case R.id.confirm_info_btn:
				if (!AppUtils.isDoubleClick()){
					final String password = passwordEdit.getText().toString()
							.trim();
					// Checks run in order: empty, shorter than 6 characters, then repeated
					// characters per AppUtils.hasDifferentChars; for example "12345" stops at the
					// length check, and only a value that passes all three starts the thread.
					if (!TextUtils.isEmpty(password)) {
						if (password.length() < 6) {
							AppUtils.showLongToast(SetPayPwdActivity.this, "密码太短了");
						} else if(!AppUtils.hasDifferentChars(password)){
							AppUtils.showLongToast(SetPayPwdActivity.this, "为了你的密码，密码不能是相同数字");
						}else {
							// The progress dialog goes up before the thread starts, and the
							// trimmed password is what the thread receives.
							ProgressDialogHelper.show(SetPayPwdActivity.this, "正在设置提现密码...", false);
							new SetPayPwdThread(this, password).start();
						}
					} else {
						AppUtils.showLongToast(SetPayPwdActivity.this, "请先输入提现密码");
					}
				}
				break;
				
			case R.id.rl_set_pay_pwd_back:

			    showExitDialog();
				break;

			default:
				break;
			}

		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.password_view);
		handler = new SetPayPwdHandler(this);
		if (getIntent().getStringExtra("operator_aim") != null) {
			operatorAim = getIntent().getStringExtra("operator_aim");
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit dialog instead of finishing; other keys keep their usual handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
