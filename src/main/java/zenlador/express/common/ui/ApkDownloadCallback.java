package zenlador.express.common.ui;

import android.content.Context;

import a.a.a.b.a_2;
import zenlador.express.api.UpdateApi;
import zenlador.express.helper.AppUtils;

import java.io.File;

class ApkDownloadCallback extends a_2
{
	private final Context				context;
	final ApkDownloadClickListener	parent;

	ApkDownloadCallback(ApkDownloadClickListener parent, Context context)
	{
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void a(long total, long current)
	{
		int make = (int) (current * 100 / total);
	}

	public void a(File file)
	{
		super.a(file);
		UpdateApi.installApk(this.context, file);

	}

	@Override
	public void a(Object result)
	{
		a((File) result);
	}

	@Override
	public void a(Throwable error, int errorCode, String message)
	{
		AppUtils.showShortToast(this.context, "服务异常，下载失败");
		super.a(error, errorCode, message);
	}
}
