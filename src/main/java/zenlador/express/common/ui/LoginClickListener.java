/*
 * Button listener for the already-registered dialog: it closes the dialog and opens LoginActivity
 * in a new task that clears the existing one, so back cannot return to the screens beneath it.
 */
package zenlador.express.common.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import zenlador.express.activity.LoginActivity;

class LoginClickListener implements DialogInterface.OnClickListener
{
	private final Activity	activity;

	LoginClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
	}
}
