package zenlador.express.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a progress dialog while each agreement page loads.
 */
class AgreementWebViewClient extends WebViewClient {
	final AgreementActivity activity;
	AgreementWebViewClient(AgreementActivity activity) {
		this.activity = activity;
	}
	ProgressDialog progressDialog;
	@Override
	public void onPageFinished(WebView view, String url) {
		// This assumes onPageStarted already created the dialog.
		progressDialog.dismiss();
		super.onPageFinished(view, url);
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A new dialog is created each time a page load starts; a redirect's earlier one is dismissed first.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = ProgressDialog.show(activity, null,
				 "正在加载内容"); 
		super.onPageStarted(view, url, favicon);
	}
}
