package zenlador.express.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the cash dialog; with no bound account (bindCode) the cash screen closes too.
 */
class CashDialogListener implements DialogInterface.OnClickListener {
	final CashActivity cashActivity;
	private final int code;
	private final Activity activity;

	CashDialogListener(CashActivity cashAct, int code, Activity act) {
		cashActivity = cashAct;
		this.code = code;
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Only the bindCode dialog also closes the given activity; any other code closes just the
		// dialog.
		if (code == cashActivity.bindCode) {
			activity.finish();
		}
	}

}
