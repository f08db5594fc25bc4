/*
 * Dialog button handler for the account screen that only dismisses the clicked dialog; the stored
 * activity is never read.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class AccountDismissListener implements DialogInterface.OnClickListener {
	final AccountActivity activity;

	AccountDismissListener(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
