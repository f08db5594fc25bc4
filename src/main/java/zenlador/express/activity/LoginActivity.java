/*
 * Login screen. initListener finds the views, writes the app version into the label, and leaves
 * the captcha image disabled and unclickable. initData hands this activity to listener classes for
 * register, login, forgot password, the captcha image, and text watchers on the phone and password
 * fields. Those collaborators read the package-visible phone, password, courier and handler
 * fields. navigateTo routes by page code: 0 to 2 open the registration steps, 3 and 4 open
 * MainActivity, and 5 opens InformActivity. Pages 3 to 5 carry the courier under "courier". Any
 * other code opens a new LoginActivity.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.boot.AreaDao;
import zenlador.express.api.UpdateApi;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.model.Courier;
import com.analytics.agent.AnalyticsAgent;

/**
 * 登陆界面.
 */
public class LoginActivity extends ManagedActivity {

	/* 页面控件 */
	EditText phoneEdit, passwordEdit;

	ImageView captchaImage;

	private TextView versionText;

	/* 注册布局 */
	private RelativeLayout registerLayout;

	/* 操作按钮 */
	private Button loginButton;

	/* 忘记密码 */
	private TextView forgotPwdText;

	AreaDao areaDao;

	/* Activity 启动-页面切换 */
	private Intent pageIntent;

	/* 页面附属信息 */
	private Bundle pageBundle;

	private String logTag = "login";

	/* 输入的账号密码信息 */
	String phone = "", password = "";

	/* 当前快递员信息 */
	Courier courier = null;

	/* UI消息处理器 */
	Handler handler = new LoginHandler(LoginActivity.this);

	/** 页面跳转 **/
	final void navigateTo(int page) {
		// Example: page 5 opens InformActivity, while an unlisted code such as 7 reaches the
		// default branch and starts another LoginActivity.
		switch (page) {
		case 0:
			// 密码设置
			pageIntent = new Intent(LoginActivity.this,
					RegisterPwdActivity.class);
			startActivity(pageIntent);
			break;

		case 1:
			// 身份认证
			pageIntent = new Intent(LoginActivity.this,
					RegisterInfoActivity.class);
			startActivity(pageIntent);
			break;

		case 2:
			// 照片资料
			pageIntent = new Intent(LoginActivity.this,
					RegisterPicActivity.class);
			startActivity(pageIntent);
			break;

		case 3:
			// Cases 3 and 4 build the same intent, so both codes lead to the main screen with the
			// courier attached.
			pageIntent = new Intent(LoginActivity.this, MainActivity.class);
			// 将登录用户传递到主页面
			pageBundle = new Bundle();
			// The courier is sent as a Serializable extra, so the receiver gets a deserialized
			// copy, not this object.
			pageBundle.putSerializable("courier", courier);
			pageIntent.putExtras(pageBundle);
			startActivity(pageIntent);
			break;

		case 4:
			pageIntent = new Intent(LoginActivity.this, MainActivity.class);
			// 将登录用户传递到主页面
			pageBundle = new Bundle();
			pageBundle.putSerializable("courier", courier);
			pageIntent.putExtras(pageBundle);
			startActivity(pageIntent);
			break;

		case 5:
			pageIntent = new Intent(LoginActivity.this, InformActivity.class);
			pageBundle = new Bundle();
			pageBundle.putSerializable("courier", courier);
			pageIntent.putExtras(pageBundle);
			startActivity(pageIntent);
			break;

		default:
			pageIntent = new Intent(LoginActivity.this, LoginActivity.class);
			startActivity(pageIntent);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The location service is stopped before the default back handling closes the screen.
		SystemApplication.getInstance().stopLocationService(true);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "create");
		this.setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the shared progress dialog helper so no dialog stays attached after this
		// activity is destroyed.
		ProgressDialogHelper.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

	@Override
	public void initView() {

	}

	/**
	 * 初始化按钮
	 */
	@Override
	public void initListener() {
		phoneEdit = (EditText) this.findViewById(R.id.register_phone_number);
		versionText = (TextView) findViewById(R.id.logoVersionLabel);
		// The label joins the app name, the version from UpdateApi.getVersionName and a version
		// suffix.
		versionText.setText("示例速运 " + UpdateApi.getVersionName(this) + "版");
		passwordEdit = (EditText) this.findViewById(R.id.et_login_pwd);
		captchaImage = (ImageView) this.findViewById(R.id.captchaImage);
		// A disabled view gets no clicks, so the LoginModeListener attached in initData does
		// nothing until the image is enabled.
		captchaImage.setClickable(false);
		captchaImage.setEnabled(false);
		registerLayout = (RelativeLayout) findViewById(R.id.registerLayout);
		loginButton = (Button) findViewById(R.id.btnLogin);
		forgotPwdText = (TextView) findViewById(R.id.forgotPwd);
	}

	/**
	 * 初始化UI事件
	 */
	@Override
	public void initData() {
		registerLayout.setOnClickListener(new LoginRegisterListener(
				LoginActivity.this));
		loginButton.setOnClickListener(new LoginClickListener(
				LoginActivity.this));
		forgotPwdText.setOnClickListener(new LoginForgotPwdListener(
				LoginActivity.this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(
				LoginActivity.this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(
				LoginActivity.this));
		captchaImage.setOnClickListener(new LoginModeListener(
				LoginActivity.this));
	}
}
