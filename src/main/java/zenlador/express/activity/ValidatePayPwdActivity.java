/*
 * Asks for the withdrawal password and acts on it according to the "operator_aim" extra read in
 * onCreate. Aims 1 and 4 send the MD5 of the trimmed input to a PayPwdCheckTask. Aim 3 sends the
 * trimmed input itself, with the amount and pay type, to a PayPwdWithdrawTask. Both kinds of task
 * run on the thread pool after a progress dialog is shown. showSetPwdDialog offers a
 * non-cancelable choice to set a password, handled by two dialog listeners.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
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
import zenlador.express.common.util.Md5Utils;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.model.Courier;
import zenlador.express.helper.AppUtils;

/**
 * 支付密码验证界面
 */
public class ValidatePayPwdActivity extends ManagedActivity implements
		View.OnClickListener {

	private EditText pwdEdit;

	private Button submitButton;

	/**
	 * Created in onCreate with this activity, before super.onCreate runs.
	 */
	ValidatePayPwdHandler payPwdHelper;

	// 标记页面操作目的，1、4 验证提现密码，3 提交提现请求
	String operatorAim;

	private RelativeLayout backLayout;

	private Courier courier;

	// 用户提交的支付密码
	String inputPwd;

	// 用户要提现的金额
	double needCash;

	/**
	 * Read from the "pay_type" extra, and only when an aim 3 submit happens.
	 */
	String payType;

	private void withdraw(String cid, double amount, String pwd, String type) {
		ThreadPool.execute(new PayPwdWithdrawTask(this, cid, amount, pwd, type));
	}

	private void verifyPwd(String cid, String pwd) {
		ThreadPool.execute(new PayPwdCheckTask(this, cid, pwd));
	}

	/**
	 * With setCancelable(false), back or an outside tap cannot close the dialog; one of its two
	 * buttons must be pressed.
	 */
	final void showSetPwdDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage("检测到您还没有设置提现密码，是否设置？")
				.setPositiveButton("设置", new PayPwdDialogConfirmListener(this))
				.setNegativeButton("放弃", new PayPwdDialogDismissListener(this))
				.show();
	}

	@Override
	public void initView() {
		courier = ((SystemApplication) getApplication()).getCurrentUser();
		if (courier == null) {
			DialogUtils.showReloginDialog(this, "账号信息异常，请重新登录");
		}
	}

	@Override
	public void initListener() {
		pwdEdit = (EditText) findViewById(R.id.pay_input_pwd);
		submitButton = (Button) findViewById(R.id.pay_pwd_button);
		backLayout = (RelativeLayout) findViewById(R.id.pay_pwd_back);
	}

	@Override
	public void initData() {
		submitButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_pwd_back:
			finish();
			break;
		case R.id.pay_pwd_button:
			inputPwd = pwdEdit.getText().toString().trim();
			if (TextUtils.isEmpty(inputPwd)) {

				AppUtils.showLongToast(getApplicationContext(), "请输入提现密码");
				return;
			}
			// An aim other than 1, 3 or 4 passes the empty check but starts nothing.
			if (operatorAim.equals("1")) {
				ProgressDialogHelper.show(this, "正在验证，请稍后...", false);
				verifyPwd(courier.getCid(), Md5Utils.md5(inputPwd));
			} else if (operatorAim.equals("3")) {
				ProgressDialogHelper.show(this, "正在提交提现请求，请稍后...", false);
				// The amount and type are read from the intent at submit time; a missing amount
				// defaults to 0.
				needCash = getIntent().getDoubleExtra("need_cash", 0);
				payType = getIntent().getStringExtra("pay_type");
				withdraw(courier.getCid(), needCash, inputPwd, payType);
			} else if (operatorAim.equals("4")) {
				ProgressDialogHelper.show(this, "正在验证，请稍后...", false);
				verifyPwd(courier.getCid(), Md5Utils.md5(inputPwd));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_verify_pay_pwd);
		payPwdHelper = new ValidatePayPwdHandler(this);
		// Read once here; onClick compares it with equals, so a submit needs this extra to be
		// present.
		operatorAim = getIntent().getStringExtra("operator_aim");
		super.onCreate(savedInstanceState);
	}

}
