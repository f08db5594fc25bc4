/*
 * Download callback for the update APK. It logs progress as it goes. On success it installs the
 * file only if the file has this app's package name and the same signatures as the installed app;
 * otherwise it shows a failure toast. A failed download shows the same toast.
 */
package zenlador.express.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

import lib.http.download.callback.FileDownloadCallback;
import zenlador.express.api.UpdateApi;
import zenlador.express.helper.AppUtils;

public class SettingDownloadCallback extends FileDownloadCallback<File> {
	final SettingDownloadListener owner;

	SettingDownloadCallback(SettingDownloadListener settingDownloadListener) {
		owner = settingDownloadListener;
	}

	@Override
	public void onLoading(long total, long current) {
		// Percent is computed in long arithmetic before the cast, e.g. 512 of 2048 bytes gives
		// 51200 / 2048 = 25.
		int percent = (int) (100L * current / total);
		Log.e(owner.activity.tag, "下载进度：" + percent + "%");
	}

	@Override
	public void onSuccess(File f) {
		super.onSuccess(f);
		if (isSignedLikeInstalledApp(this.owner.activity.getApplicationContext(), f)) {
			UpdateApi.installApk(this.owner.activity, f);
		} else {
			Context context = this.owner.activity.getApplicationContext();
			AppUtils.showShortToast(context, "服务异常，下载失败");
		}
	}

	/**
	 * Returns false when the file is null, cannot be read as a package, has no signatures or names
	 * another package, or when the installed package info is not found; otherwise both signature
	 * arrays must match element by element, in order.
	 */
	public static boolean isSignedLikeInstalledApp(Context context, File apk) {
		if (apk == null) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String apkUrl) {
		Context context = this.owner.activity.getApplicationContext();
		AppUtils.showShortToast(context, "服务异常，下载失败");
	}
}
