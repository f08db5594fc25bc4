/*
 * Close action of the agreement screen: it finishes the activity, then frees its WebView through
 * releaseWebView.
 */
package zenlador.express.activity;

import android.view.View;

class AgreementCloseListener implements View.OnClickListener {
	final AgreementActivity activity;
	AgreementCloseListener(AgreementActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.releaseWebView();
	}
}
