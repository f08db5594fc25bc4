/*
 * Key listener that makes Back act like the popup cancel button, closing the popups and resetting
 * the pick state.
 */
package zenlador.express.activity;

import android.view.KeyEvent;
import android.view.View;

class RegisterPicKeyListener implements View.OnKeyListener {
    final RegisterPicActivity activity;

	RegisterPicKeyListener(RegisterPicActivity activity) {
        this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.dismissPopups();
			activity.resetPickState();
		}
		// Returning false leaves the key event unconsumed, so Back still gets its normal handling
		// after the reset.
		return false;
	}
}
