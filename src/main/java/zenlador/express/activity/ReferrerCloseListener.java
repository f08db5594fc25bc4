/*
 * Close button handler for RefererActivity that finishes the screen without submitting a referrer.
 */
package zenlador.express.activity;

import android.view.View;

class ReferrerCloseListener implements View.OnClickListener {
    final RefererActivity activity;

	ReferrerCloseListener(RefererActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
