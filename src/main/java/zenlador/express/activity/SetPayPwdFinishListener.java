package zenlador.express.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog and then finishes the page.
 */
class SetPayPwdFinishListener implements DialogInterface.OnClickListener {
	final SetPayPwdActivity activity;

	SetPayPwdFinishListener(SetPayPwdActivity paramSetPayPwdActivity) {
		this.activity = paramSetPayPwdActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		this.activity.finish();
	}
}
