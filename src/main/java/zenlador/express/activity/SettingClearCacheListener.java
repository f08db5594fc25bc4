package zenlador.express.activity;

import android.content.DialogInterface;

import zenlador.express.common.util.VersionPrefs;

/**
 * The confirm button turns off new-version checks.
 */
class SettingClearCacheListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingClearCacheListener(SettingActivity paramSettingActivity) {
		this.activity = paramSettingActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		VersionPrefs.setNeedCheckNewVersion(
				this.activity.getApplicationContext(), false);
		paramDialogInterface.dismiss();
	}
}
