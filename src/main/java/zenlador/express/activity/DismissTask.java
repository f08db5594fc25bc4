/*
 * Runnable that ends a referrer submission on RefererActivity by closing its progress dialog,
 * re-enabling its submit button and, when given one, finishing another activity.
 */
package zenlador.express.activity;

import android.app.Activity;

class DismissTask implements Runnable {
    private final Activity finishActivity;
    final RefererActivity activity;

	DismissTask(RefererActivity activity, Activity finishActivity) {
		this.activity = activity;
        this.finishActivity = finishActivity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.submitButton.setEnabled(true);
		// A null finishActivity leaves every screen open.
		if (finishActivity != null) {
			finishActivity.finish();
		}

	}
}
