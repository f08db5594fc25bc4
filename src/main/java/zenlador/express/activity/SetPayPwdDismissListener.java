/*
 * Dialog button handler that only dismisses the dialog and leaves the pay password screen open.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class SetPayPwdDismissListener implements DialogInterface.OnClickListener {
	final SetPayPwdActivity activity;

	SetPayPwdDismissListener(SetPayPwdActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
