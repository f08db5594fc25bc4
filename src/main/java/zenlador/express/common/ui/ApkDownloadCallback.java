package zenlador.express.common.ui;

import android.content.Context;

import lib.http.download.callback.FileDownloadCallback;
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
		int make = (int) (current * 100 / total);
	}

	@Override
	public void onSuccess(File file)
	{
		super.onSuccess(file);
		UpdateApi.installApk(this.context, file);

	}

	@Override
	public void onFailure(Throwable error, int errorCode, String message)
	{
		AppUtils.showShortToast(this.context, "服务异常，下载失败");
		super.onFailure(error, errorCode, message);
	}
}
