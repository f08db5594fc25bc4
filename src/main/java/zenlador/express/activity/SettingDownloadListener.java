/*
 * Dialog button handler that downloads the update APK from the activity's updateInfo URL to a
 * fixed file at the root of external storage. It passes a SettingDownloadCallback that reaches the
 * activity through this listener.
 */
package zenlador.express.activity;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import lib.http.download.ApkDownloader;
import lib.http.download.callback.FileDownloadCallback;

class SettingDownloadListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingDownloadListener(SettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// "mounted" is the state string for readable and writable external storage; in any other
		// state only a long toast asks for a storage card.
		if (Environment.getExternalStorageState().equals("mounted")) {
			ApkDownloader downloader = new ApkDownloader();
			String url = this.activity.updateInfo.getUrl();
			StringBuilder sb = new StringBuilder();
			String sdcard = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			sb.append(sdcard).append("/ZenlaDor.apk");
			String dest = sb.toString();
			FileDownloadCallback callback = new SettingDownloadCallback(this);
			downloader.download(url, dest, callback);
		} else {
			Toast.makeText(this.activity.getApplicationContext(), "没有存储卡，请安装存储卡重试", Toast.LENGTH_LONG)
					.show();
		}
	}
}
