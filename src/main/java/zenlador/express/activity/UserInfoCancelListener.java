package zenlador.express.activity;

import android.content.DialogInterface;

/**
 * The cancel button does nothing; the dialog closes itself.
 */
class UserInfoCancelListener implements DialogInterface.OnClickListener {
	final UserInfoActivity activity;

	UserInfoCancelListener(UserInfoActivity paramUserInfoActivity) {
		this.activity = paramUserInfoActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
