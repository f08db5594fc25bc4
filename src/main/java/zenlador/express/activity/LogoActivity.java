/*
 * Splash screen that decides where the app goes on start. With no network it shows a toast and
 * calls navigateTo(999), which falls through to login. Otherwise it starts LogoUpdateThread when
 * VersionPrefs says a version check is due, or LogoCheckThread when it is not. Both threads
 * receive this activity, and handler is a LogoHandler bound to it. navigateTo maps 0 to 2 to the
 * registration steps, 3 and 4 to MainActivity, and everything else to login. onStop finishes the
 * splash.
 */
package zenlador.express.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.TextView;

import zenlador.express.R;
import zenlador.express.boot.AreaDao;
import zenlador.express.api.UpdateApi;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.util.NetworkUtils;
import zenlador.express.common.util.VersionPrefs;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Courier;
import zenlador.express.model.VersionInfo;
import com.analytics.agent.AnalyticsAgent;

public class LogoActivity extends ManagedActivity {

	private TextView versionText;

	final private int stateInit = 0, stateLogin = 2, stateMain = 3;

	/** 页面检查服务类 **/
	AreaDao areaDao;

	/** 页面跳转 **/
	private Intent intent;

	/** 账号信息 **/
	Courier courier;

	/** 启动信息 **/
	VersionInfo updateInfo;

	/** 异步消息处理 **/
	Handler handler = new LogoHandler(LogoActivity.this);

	/** 页面跳转 **/
	final void navigateTo(int page) {
		// Example: 999 matches no case and opens LoginActivity.
		switch (page) {

		// 注册-密码
		case 0:
			intent = new Intent(LogoActivity.this, RegisterPwdActivity.class);
			startActivity(intent);
			break;

		// 注册-身份
		case 1:
			intent = new Intent(LogoActivity.this, RegisterInfoActivity.class);
			startActivity(intent);
			break;

		// 注册-图像
		case 2:
			intent = new Intent(LogoActivity.this, RegisterPicActivity.class);
			startActivity(intent);
			break;

		// 进入主界面
		case 3:
			intent = new Intent(LogoActivity.this, MainActivity.class);
			startActivity(intent);
			break;

		case 4:
			intent = new Intent(LogoActivity.this, MainActivity.class);
			startActivity(intent);
			break;

		// 进入登陆界面
		default:
			intent = new Intent(LogoActivity.this, LoginActivity.class);
			startActivity(intent);
			break;
		}
	}

	final void startLoginCheck() {
		// Each call starts a new thread, so calling it twice runs two checks.
		LogoCheckThread thread = new LogoCheckThread(LogoActivity.this);
		thread.start();
	}

	private void startVersionCheck() {
		LogoUpdateThread updateThread = new LogoUpdateThread(LogoActivity.this);
		updateThread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_logo);
		super.onCreate(savedInstanceState);
		// The DAO gets the application context, not the activity.
		areaDao = new AreaDao(LogoActivity.this.getApplicationContext());
		Context context = LogoActivity.this.getApplicationContext();
		if (!NetworkUtils.isNetworkAvailable(context)) { // 检查网络状态
			String networkError = LogoActivity.this.getString(R.string.network_exception);
			AppUtils.showShortToast(context, networkError);
			// 999 is not a listed case, so it reaches the default and opens login.
			navigateTo(999);
		} else if (VersionPrefs.isNeedCheckNewVersion(LogoActivity.this)) {
			startVersionCheck();
		} else {
			startLoginCheck();
		}
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return super.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {
		versionText = (TextView) this.findViewById(R.id.logoVersionLabel);
		versionText.setText(UpdateApi.getVersionName(LogoActivity.this));
	}

	@Override
	public void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	protected void onStop() {
		super.onStop();
		// Finishing on stop means the splash closes as soon as another screen covers it, and back
		// never returns to it.
		finish();
	}

}
