/*
 * Close listener that releases the join-us WebView first and only then finishes JoinUsActivity.
 */
package zenlador.express.activity;

import android.view.View;

class JoinUsCloseListener implements View.OnClickListener {

    final JoinUsActivity activity;

    JoinUsCloseListener(JoinUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.releaseWebView();
        this.activity.finish();
    }
}
