/*
 * Dialog button listener that only dismisses the dialog; unlike FinishDialogListener, it leaves
 * the activity open.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final Activity activity;
	DismissDialogListener(Activity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
