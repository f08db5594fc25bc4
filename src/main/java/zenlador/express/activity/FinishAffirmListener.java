package zenlador.express.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Closes the bound message and returns to the account list, which is rebuilt from the local table.
 */
class FinishAffirmListener implements DialogInterface.OnClickListener {
	final BingingAffirmActivity activity;

	FinishAffirmListener(BingingAffirmActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity, AccountActivity.class);
		// With CLEAR_TOP, an AccountActivity already in the task comes forward and the screens
		// above it, this one included, close.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

}
