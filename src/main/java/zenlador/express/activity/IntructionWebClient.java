/*
 * WebViewClient for the instruction page. It shows a loading ProgressDialog when a page starts and
 * dismisses it when the page finishes.
 */
package zenlador.express.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class IntructionWebClient extends WebViewClient {

    final IntructionActivity activity;
    ProgressDialog progressDialog;

    IntructionWebClient(IntructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A new start can arrive before the previous finish, so any open dialog is dismissed
        // before the field is replaced.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = ProgressDialog.show(this.activity, null, "正在加载内容");
        super.onPageStarted(view, url, favicon);
    }
}
