/*
 * Dialog button handler whose click runs no code; the stored activity is never read.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class UserInfoCancelListener implements DialogInterface.OnClickListener {
	final UserInfoActivity activity;

	UserInfoCancelListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
