/*
 * Finishes UserInfoEditActivity, closing the edit screen without submitting anything.
 */
package zenlador.express.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final UserInfoEditActivity activity;
	CloseClickListener(UserInfoEditActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
