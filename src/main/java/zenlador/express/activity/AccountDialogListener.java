/*
 * Dialog button handler for AccountActivity that closes the dialog whichever button was pressed,
 * then runs the activity's payment-password check.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class AccountDialogListener implements
		android.content.DialogInterface.OnClickListener {
    final AccountActivity activity;

	AccountDialogListener(AccountActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        activity.checkPayPwd();
	}

}
