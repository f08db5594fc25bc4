/*
 * The join-us page is shown in a JavaScript-enabled WebView through JoinUsWebClient, inside the
 * joinus container. The back layout gets a JoinUsCloseListener, and onBackPressed releases the
 * WebView before finishing. releaseWebView nulls the field, so repeated calls are no-ops. Unlike
 * the notice screen, this class has no onDestroy override.
 */
package zenlador.express.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import zenlador.express.R;
import zenlador.express.common.activity.ManagedActivity;
import com.analytics.agent.AnalyticsAgent;

/**
 * 加入我们
 */
public class JoinUsActivity extends ManagedActivity	 {

	/**
	 * 内容显示区域
	 */
	private LinearLayout container;
	
	/**
	 * Web显示
	 */
	private WebView webView;

	/**
	 * 返回关闭
	 */
	private RelativeLayout backLayout;
	
	/**
	 * 释放资源
	 */
	final void releaseWebView() {
		// A null field means the view was already released, so nothing happens.
		if (webView != null) {
			container.removeView(webView);
			webView.clearFocus();
			webView.stopLoading();
			// Removes every child of the container, not just the WebView.
			container.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_joinus);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onBackPressed() {
		// The WebView is released first and the activity finished afterwards.
		releaseWebView();
		finish();
	}
	
	@Override
	public void initView() {
		
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initListener() {
		container = (LinearLayout)findViewById(R.id.joinusWebContainer);
		webView = (WebView) findViewById(R.id.joinusWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new JoinUsWebClient(
				JoinUsActivity.this));
		webView.loadUrl("http://www.express-service.example/index.php/join-us");
		backLayout = (RelativeLayout) findViewById(R.id.joinusBackLayout);
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(new JoinUsCloseListener(
				JoinUsActivity.this));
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



}
