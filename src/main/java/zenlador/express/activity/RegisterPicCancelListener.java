/*
 * Popup cancel handler that closes the popups and then resets the activity's picture-picking state
 * through resetPickState.
 */
package zenlador.express.activity;

import android.view.View;

class RegisterPicCancelListener implements View.OnClickListener {
    final RegisterPicActivity activity;

	RegisterPicCancelListener(RegisterPicActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopups();
		activity.resetPickState();
	}
}
