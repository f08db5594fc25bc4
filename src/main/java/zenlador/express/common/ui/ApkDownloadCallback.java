/*
 * Receives the result of an update package download. A finished file is checked against the
 * installed app and is either handed to the installer or rejected with a toast. A failed download
 * shows that same toast before the failure is passed on.
 */
package zenlador.express.common.ui;

import android.content.Context;

import lib.http.download.callback.FileDownloadCallback;
import zenlador.express.activity.SettingDownloadCallback;
import zenlador.express.api.UpdateApi;
import zenlador.express.helper.AppUtils;

import java.io.File;

class ApkDownloadCallback extends FileDownloadCallback<File>
{
	private final Context				context;
	final ApkDownloadClickListener	parent;

	ApkDownloadCallback(ApkDownloadClickListener parent, Context context)
	{
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void onLoading(long total, long current)
	{
		int percent = (int) (current * 100 / total);
	}

	@Override
	public void onSuccess(File file)
	{
		// The base handler runs first, whatever the check below decides.
		super.onSuccess(file);
		// A file for another package, or signed by another key, is never installed.
		if (SettingDownloadCallback.isSignedLikeInstalledApp(this.context, file))
		{
			UpdateApi.installApk(this.context, file);
		}
		else
		{
			AppUtils.showShortToast(this.context, "服务异常，下载失败");
		}
	}

	@Override
	public void onFailure(Throwable error, int errorCode, String message)
	{
		AppUtils.showShortToast(this.context, "服务异常，下载失败");
		super.onFailure(error, errorCode, message);
	}
}
