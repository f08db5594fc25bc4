/*
 * Dialog button listener for ValidatePayPwdActivity that dismisses the dialog and then finishes
 * the activity, leaving the validation screen.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class PayPwdDialogDismissListener implements DialogInterface.OnClickListener{
	final ValidatePayPwdActivity activity;
	PayPwdDialogDismissListener(ValidatePayPwdActivity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
