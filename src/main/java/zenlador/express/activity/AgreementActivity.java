/*
 * Displays the privacy agreement page in a JavaScript-enabled WebView and tears the WebView down
 * on the way out. The back key and onDestroy both go through releaseWebView, which nulls the field
 * so the teardown runs at most once.
 */
package zenlador.express.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import zenlador.express.R;

@SuppressLint("SetJavaScriptEnabled")
public class AgreementActivity extends Activity {
	/**
	 * 协议内容
	 */
	private WebView webView;

	/**
	 * 保存资源的父View
	 */
	private LinearLayout container;

	/**
	 * 返回键
	 */
	private RelativeLayout backLayout;

	private String agreementType = "agreement";

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.webview_container);

		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webView.setWebViewClient(new AgreementWebViewClient(this));

		webView.loadUrl("http://www.courier-service.example/index.php/about/privacy");

		backLayout = (RelativeLayout) findViewById(R.id.backLayout);
	}

	private void initListeners() {
		backLayout.setOnClickListener(new AgreementCloseListener(this));
	}

	/**
	 * 释放webView
	 */
	final void releaseWebView() {
		if (webView != null) {
			// The WebView is detached from its container first, then stopped and cleared, so
			// destroy runs on a view that is no longer in the hierarchy.
			container.removeView(webView);
			webView.clearFocus();
			webView.stopLoading();
			webView.removeAllViews();
			webView.destroy();
			// Nulling marks the view as released, so the later call from onDestroy after
			// onBackPressed does nothing.
			webView = null;
		}
	}

	@Override
	public void onBackPressed() {
		releaseWebView();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views are looked up and the page load starts before super.onCreate; only
		// setContentView has to come before initViews.
		setContentView(R.layout.activity_agreement);
		initViews();
		initListeners();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseWebView();
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b_2.a(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b_2.b(this);
	}
}
