package zenlador.express.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog and leaves the page open.
 */
class SetPayPwdDismissListener implements DialogInterface.OnClickListener {
	final SetPayPwdActivity activity;

	SetPayPwdDismissListener(SetPayPwdActivity paramSetPayPwdActivity) {
		this.activity = paramSetPayPwdActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
