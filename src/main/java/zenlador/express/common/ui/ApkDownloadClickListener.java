/*
 * Handles the update dialog's upgrade button by downloading the version's package into the root of
 * external storage, with ApkDownloadCallback handling the result.
 */
package zenlador.express.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import lib.http.download.ApkDownloader;
import zenlador.express.model.VersionInfo;

class ApkDownloadClickListener implements DialogInterface.OnClickListener
{

	private final VersionInfo	updateInfo;
	private final Context		context;

	ApkDownloadClickListener(VersionInfo updateInfo, Context context)
	{
		this.updateInfo = updateInfo;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Only a mounted external storage can take the file; otherwise a long toast asks the user
		// to insert a storage card.
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		{
			ApkDownloader apkDownloader = new ApkDownloader();
			// The target path is fixed, so every download reuses the same file name.
			apkDownloader
					.download(updateInfo.getUrl(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gankuaidiyuan.apk",
							new ApkDownloadCallback(this, context));
		}
		else
		{
			Toast.makeText(context, "没有存储卡，请安装存储卡重试", Toast.LENGTH_LONG).show();
		}
	}

}
