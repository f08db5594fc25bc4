/*
 * Logout handler that stops location through the application, then opens the login screen in a
 * cleared task and finishes the current activity.
 */
package zenlador.express.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import zenlador.express.application.SystemApplication;

class UserInfoLogoutListener implements DialogInterface.OnClickListener {
	final UserInfoActivity activity;

	UserInfoLogoutListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	// 点击dialog退出按钮后,返回到登陆Activity
	public void onClick(DialogInterface dialog, int which) {
		Log.d("userinfo", "--->返回登录界面");
		SystemApplication sysApplication = (SystemApplication) this.activity
				.getApplication();
		// Location is stopped first, before any screen change.
		sysApplication.logoutStopLocation();

		Intent intent = new Intent();

		intent.setClass(this.activity, LoginActivity.class);

		// CLEAR_TASK takes effect only together with NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 清除回退栈
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
