/*
 * Checks for an app update and records whether the server version is newer. It then posts message
 * 2 so LogoHandler moves to the login check, never sooner than 2000 ms after the check began.
 */
package zenlador.express.activity;

import android.os.Message;

import zenlador.express.api.UpdateApi;
import zenlador.express.common.util.VersionPrefs;

class LogoUpdateThread extends Thread {

    final LogoActivity activity;

    LogoUpdateThread(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        long startTime = System.currentTimeMillis();
        try {
            this.activity.updateInfo = UpdateApi.checkUpdate();
            if (this.activity.updateInfo != null) {
                int comRes = VersionPrefs.compareVersions(this.activity.updateInfo.getVersionName(), UpdateApi.getVersionName(this
                        .activity.getApplicationContext()));
                // Only a positive compareVersions result saves the update info; otherwise it is
                // cleared. A null update result leaves the saved state unchanged.
                if (comRes > 0) {
                    VersionPrefs.saveNewVersionInfo(this.activity, true, this.activity.updateInfo);
                } else {
                    VersionPrefs.saveNewVersionInfo(this.activity, false, null);
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            // Example: a 500 ms check sleeps 1500 ms, and a 2500 ms check does not sleep.
            if (duration < 2000) {
                try {
                    Thread.sleep(2000 - duration);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            msg.what = 2;
            this.activity.handler.sendMessage(msg);
        }
    }
}
