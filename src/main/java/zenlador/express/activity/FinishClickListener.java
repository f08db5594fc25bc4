package zenlador.express.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen (password, feedback) without submitting anything.
 */
class FinishClickListener implements View.OnClickListener {
    final Activity activity;

	FinishClickListener(Activity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
