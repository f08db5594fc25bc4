/*
 * Static helpers that build alert dialogs which cannot be cancelled, so the user leaves each one
 * only through its buttons. Each button's listener decides what follows: opening login, starting
 * an intent, logging in again, downloading an update or finishing the activity.
 */
package zenlador.express.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.model.VersionInfo;

public class DialogUtils
{
	public static void showAlreadyRegisteredDialog(Activity activity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("当前手机号已经注册过，请直接登录");
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new LoginClickListener(activity));
		builder.show();
	}

	public static void showMessageDialog(Activity activity, String message)
	{
		// A null intent makes the OK button simply close the dialog.
		DialogUtils.showAlertDialog(activity, null, message);
	}

	public static void showAlertDialog(Activity activity, Intent intent, String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.login_bg);
		builder.setTitle("提示:");
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new StartIntentClickListener(intent, activity));
		builder.show();
	}

	/**
	 * 重新登录对话框
	 * 
	 * @param activity
	 * @param message
	 */
	public static void showReloginDialog(Activity activity, String message)
	{
		((SystemApplication) activity.getApplication()).logoutKeepLocation();
		// Logout has already run by this point, so the session ends whether or not the user taps
		// the button.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// A null message falls back to the text saying the account was signed in on another
		// device.
		if (message != null)
		{
			builder.setMessage(message);
		}
		else
		{
			builder.setMessage("你的账号已在其他设备登录！");
		}
		builder.setCancelable(false);
		builder.setPositiveButton("重新登录", new ReloginClickListener(activity));
		builder.show();
	}

	public static void showUpdateDialog(Context context, VersionInfo updateInfo)
	{
		// With no version info, nothing is shown.
		if (updateInfo != null)
		{

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("更新提示");
			builder.setMessage(updateInfo.getContext());
			builder.setCancelable(false);
			builder.setPositiveButton("立刻升级", new ApkDownloadClickListener(updateInfo, context));
			// The neutral button stores the choice to stop version checks instead of downloading.
			builder.setNeutralButton("不再提醒", new NoRemindClickListener(context));
			builder.show();
		}
	}

	public static void showFinishDialog(Activity activity, String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new FinishClickListener(activity));
		builder.show();
	}
}
