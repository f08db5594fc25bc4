/*
 * Dialog button handler that lets the user retry by calling the activity's resetPickState; the
 * dialog is not dismissed here.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class RegisterPicRetryListener implements DialogInterface.OnClickListener {
	final RegisterPicActivity activity;

	RegisterPicRetryListener(RegisterPicActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.resetPickState();
	}
}
