package zenlador.express.activity;

import android.view.View;

/**
 * Closes the password screen without submitting anything.
 */
class FinishClickListener implements View.OnClickListener {
    final ModifyPwdActivity activity;

	FinishClickListener(ModifyPwdActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
