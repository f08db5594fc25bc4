/*
 * Closes its dialog and then finishes the activity that was passed in; the finish dialog uses it
 * this way.
 */
package zenlador.express.common.ui;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener
{
	private final Activity	activity;

	FinishClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.finish();
	}
}
