/*
 * Runs the settings screen: a version label and entries for referrer, feedback, about, the update
 * check and a debug screen. Every click first has to pass the AppUtils.isDoubleClick guard. The
 * update entry runs SettingVersionTask on a new thread. SettingUpdateHandler, built with this
 * activity at field initialisation, and showUpdateDialog, which reads updateInfo, are the
 * activity-side parts of that flow. The red flag on the update entry is read from VersionPrefs
 * each time the views are set up.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stats.agent.AnalyticsAgent;

import zenlador.express.R;
import zenlador.express.api.UpdateApi;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.ui.SettingClickView;
import zenlador.express.common.util.NetworkUtils;
import zenlador.express.common.util.VersionPrefs;
import zenlador.express.debug.activity.DebugActivity;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.VersionInfo;

public class SettingActivity extends ManagedActivity implements OnClickListener {
	private SettingClickView feedbackView;
	private SettingClickView aboutView;
	private RelativeLayout backLayout;
	private TextView versionView;
	SettingClickView updateView;
	private SettingClickView referrerView;
	/**
	 * Reused for each screen launch, so it holds only the intent most recently started.
	 */
	private Intent intent;
	VersionInfo updateInfo;
	String tag = "setting";
	private ImageView debugView;


	/**
	 * updateInfo must be set before this is called, because its context becomes the message. The
	 * dialog cannot be dismissed without choosing a button.
	 */
	final void showUpdateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 标题
		builder.setTitle("提示升级");
		// 内容
		builder.setMessage(updateInfo.getContext());
		builder.setCancelable(false);
		// 升级按钮
		builder.setPositiveButton("立刻升级", new SettingDownloadListener(this));
		builder.setNeutralButton("暂不更新", new SettingSkipUpdateListener(this));
		builder.show();

	}

	/**
	 * Built at field initialisation, so it binds to the looper of the thread that constructs the
	 * activity.
	 */
	Handler handler = new SettingUpdateHandler(this);

	@Override
	public void initView() {
		

	}

	@Override
	public void initListener() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_setting_back);
		feedbackView = (SettingClickView) findViewById(R.id.fb_feedback);
		versionView = (TextView) findViewById(R.id.tv_version);
		aboutView = (SettingClickView) findViewById(R.id.fb_about);
		updateView = (SettingClickView) findViewById(R.id.fb_update);
		referrerView = (SettingClickView) findViewById(R.id.fb_referrer);
		debugView = (ImageView)findViewById(R.id.setting_debug_view);

		// A version name V from UpdateApi shows as "android V版".
		versionView.setText("android " + UpdateApi.getVersionName(this) + "版");
		updateView.setRedFlag(VersionPrefs.isNewVersion(this));
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		updateView.setOnClickListener(this);
		referrerView.setOnClickListener(this);
		debugView.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		// A click judged to be a double click skips the whole switch, the back button included.
		if (!AppUtils.isDoubleClick()) {
			switch (v.getId()) {

			case R.id.fb_referrer:
				intent = new Intent(this, RefererActivity.class);
				startActivity(intent);
				Log.d(tag, "进入推荐人界面");
				break;
			case R.id.fb_feedback:
				intent = new Intent(this, FeedBackActivity.class);
				startActivity(intent);
				break;
			case R.id.fb_about:
				AnalyticsAgent.trackEvent(this, "aboutUsClick");
				intent = new Intent(this, AboutActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_setting_back:
				this.finish();
				break;
			case R.id.fb_update:
				// When offline, a toast is shown and neither the progress dialog nor the thread is
				// started.
				if (!NetworkUtils.isConnected(this)) {
					AppUtils.showShortToast(this, "网络连接异常,请检查网络设置");
					return;
				} else {
					AnalyticsAgent.trackEvent(this, "versionCheck");
					// The progress dialog goes up before the version thread starts.
					ProgressDialogHelper.show(SettingActivity.this, "正在检查更新...",
							false);
					new Thread(new SettingVersionTask(this)).start();
				}
				break;
			case R.id.setting_debug_view:
				startActivity(new Intent(this, DebugActivity.class));
				break;
			default:
				break;
			}
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.setting_view);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPagePause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onPageResume(this);
	}
	
}
