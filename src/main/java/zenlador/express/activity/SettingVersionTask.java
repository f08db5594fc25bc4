/*
 * Runnable that checks for an update and stores the result on the activity, then posts 9001 when
 * info came back or 9002 when the result is null.
 */
package zenlador.express.activity;

import zenlador.express.api.UpdateApi;

class SettingVersionTask implements Runnable {
	final SettingActivity activity;

	SettingVersionTask(SettingActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.updateInfo = UpdateApi.checkUpdate();
		if (this.activity.updateInfo != null) {
			this.activity.handler.sendEmptyMessage(9001);
			return;
		}
		this.activity.handler.sendEmptyMessage(9002);
	}
}
