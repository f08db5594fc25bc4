package zenlador.express.activity;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. The activity stays open.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final ValidatePwdActivity activity;
	DismissDialogListener(ValidatePwdActivity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
