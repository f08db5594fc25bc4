/*
 * Dialog button listener that dismisses the dialog and opens ValidatePwdActivity with
 * "operator_aim" "5". It also finishes the current validation screen, so going back does not
 * return to it.
 */
package zenlador.express.activity;

import android.content.DialogInterface;
import android.content.Intent;

class PayPwdDialogConfirmListener implements DialogInterface.OnClickListener {
	final ValidatePayPwdActivity activity;
	PayPwdDialogConfirmListener(ValidatePayPwdActivity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity, ValidatePwdActivity.class);
		intent.putExtra("operator_aim", "5");
		activity.startActivity(intent);
		activity.finish();
	}

}
