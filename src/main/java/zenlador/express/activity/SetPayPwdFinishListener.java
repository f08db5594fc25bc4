/*
 * Dialog button handler that dismisses the dialog and then finishes the pay password activity,
 * closing the screen.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class SetPayPwdFinishListener implements DialogInterface.OnClickListener {
	final SetPayPwdActivity activity;

	SetPayPwdFinishListener(SetPayPwdActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}
}
