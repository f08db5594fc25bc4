/*
 * Closes its dialog and then, only when an intent was supplied, starts it from the activity; with
 * null it acts as a plain OK button.
 */
package zenlador.express.common.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class StartIntentClickListener implements DialogInterface.OnClickListener
{
	private final Intent	intent;
	private final Activity	activity;

	StartIntentClickListener(Intent intent, Activity activity)
	{
		this.intent = intent;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (intent != null)
		{
			activity.startActivity(intent);
		}

	}
}
