/*
 * Dialog button listener that dismisses the dialog and then finishes the activity it was built
 * with, closing that screen.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	final Activity activity;
	FinishDialogListener(Activity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
