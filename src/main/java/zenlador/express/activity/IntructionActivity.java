/*
 * A fixed notice page is loaded in a JavaScript-enabled WebView through IntructionWebClient,
 * inside the instruction container. releaseWebView detaches the view from the container, stops and
 * destroys it, then nulls the field. Both onBackPressed and onDestroy call releaseWebView. The
 * back layout gets an IntructionCloseListener.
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
 * Shows the notice web page in a WebView that is torn down on back, close or destroy.
 */
public class IntructionActivity extends ManagedActivity {

	private LinearLayout container;
	private WebView webView;
	private RelativeLayout backLayout;

	/**
	 * 释放资源
	 */
	final void releaseWebView() {
		// Because the field is nulled after release, a second call, such as back press followed by
		// onDestroy, does nothing.
		if (webView != null) {
			// The view is detached from its parent before it is destroyed.
			container.removeView(webView);
			webView.clearFocus();
			webView.stopLoading();
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_instruction);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		// finish does not destroy the activity at once, so the release here runs before onDestroy.
		// onDestroy then finds the field already null.
		finish();
		releaseWebView();
	}

	@Override
	public void initView() {
		// 无需初始化内容
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initListener() {
		container = (LinearLayout) this.findViewById(R.id.instructionContainer);
		webView = (WebView) this.findViewById(R.id.instructionWebView);
		// JavaScript is switched on before the page loads.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new IntructionWebClient(IntructionActivity.this));
		webView.loadUrl("http://www.express-service.example/index.php/about/notice");
		backLayout = (RelativeLayout) findViewById(R.id.instructionBackLayout);
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(new IntructionCloseListener(IntructionActivity.this));
	}
	
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseWebView();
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
