package zenlador.express.activity;

import android.content.DialogInterface;

/**
 * Dialog button that lets the user pick the photo again.
 */
class RegisterPicRetryListener implements DialogInterface.OnClickListener {
	final RegisterPicActivity activity;

	RegisterPicRetryListener(RegisterPicActivity paramRegisterPicActivity) {
		this.activity = paramRegisterPicActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// The button index is ignored; every click resets the pick state.
		this.activity.resetPickState();
	}
}
