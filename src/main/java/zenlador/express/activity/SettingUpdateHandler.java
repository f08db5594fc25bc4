/*
 * Handles the update check result posted by the version task: 9001 means update info arrived and
 * 9002 means the check failed. Other codes do nothing beyond closing the progress dialog.
 */
package zenlador.express.activity;

import android.os.Handler;
import android.os.Message;

import zenlador.express.api.UpdateApi;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.util.VersionPrefs;
import zenlador.express.helper.AppUtils;

class SettingUpdateHandler extends Handler {
	final SettingActivity activity;

	SettingUpdateHandler(SettingActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		ProgressDialogHelper.dismiss();
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			return;
		case 9001:
			// The parts are compared as numbers, so "1.10" ranks above "1.9".
			if (VersionPrefs.compareVersions(this.activity.updateInfo.getVersionName(),
					UpdateApi.getVersionName(this.activity
							.getApplicationContext())) > 0) {
				// For a newer version, the dialog is shown, the update view is marked red and the
				// info is saved with the new-version flag set; otherwise the flag is cleared and
				// no info is saved.
				this.activity.showUpdateDialog();
				this.activity.updateView.setRedFlag(true);
				VersionPrefs.saveNewVersionInfo(this.activity, true,
						this.activity.updateInfo);
				return;
			} else {
				AppUtils.showShortToast(this.activity, "你的版本已经是最新版本");
				this.activity.updateView.setRedFlag(false);
				VersionPrefs.saveNewVersionInfo(this.activity, false, null);
				return;
			}
		case 9002:
			AppUtils.showShortToast(this.activity, "检查更新失败");
		}
	}
}
