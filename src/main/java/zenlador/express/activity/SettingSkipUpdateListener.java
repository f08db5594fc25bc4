/*
 * Dialog button listener that stores a false need-check-new-version flag through VersionPrefs,
 * using the application context, then dismisses the dialog.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

import zenlador.express.common.util.VersionPrefs;

/**
 * The 暂不更新 (not now) button turns off new-version checks.
 */
class SettingSkipUpdateListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingSkipUpdateListener(SettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Written before dismiss, so the flag is stored even if the dialog's closing ends the
		// screen.
		VersionPrefs.setNeedCheckNewVersion(
				this.activity.getApplicationContext(), false);
		dialog.dismiss();
	}
}
