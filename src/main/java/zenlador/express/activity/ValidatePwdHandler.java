/*
 * Handles login password check results for ValidatePwdActivity on the UI thread. On success it
 * opens SetPayPwdActivity and finishes this screen. Other listed codes show a toast or the relogin
 * dialog.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class ValidatePwdHandler extends Handler {
	private Intent intent;
	WeakReference activityRef;
	private String logTag="validatePwd";
	public ValidatePwdHandler(Activity activity) {
		activityRef = new WeakReference(activity);
	}
	@Override
	public void handleMessage(Message msg) {
		// get() returns null once the activity is collected; the result is then dropped.
		ValidatePwdActivity activity = (ValidatePwdActivity)activityRef.get();
		if(activity == null){
			return;
		}
		// Here the dialog is dismissed only after the activity check, so a dropped result leaves
		// the dialog as it was.
		ProgressDialogHelper.dismiss();
		super.handleMessage(msg);
		switch(msg.what){
		case 2000:
			intent = new Intent(activity, SetPayPwdActivity.class);
			// "2" is passed on only when this screen's operatorAim is "2"; null or any other value
			// becomes "5". For example, an aim of "4" forwards "5".
			if(null==activity.operatorAim || !activity.operatorAim.equals("2")){
				intent.putExtra("operator_aim", "5");
			}else{
				intent.putExtra("operator_aim", "2");
			}
			Log.d(logTag, "登录密码验证成功，进入绑定");
			activity.startActivity(intent);
			activity.finish();
			break;
		case 2006:
			AppUtils.showLongToast(activity.getApplicationContext(), "输入内容有误,请检查");
			break;
		case 2001:
			AppUtils.showLongToast(activity.getApplicationContext(), "密码错误,请重新验证");
			break;
		case 2007:
			AppUtils.showLongToast(activity.getApplicationContext(), "服务器异常,请稍候再试");
			break;
		case 5002:
			AppUtils.showLongToast(activity.getApplicationContext(), "你的操作太频繁，请明天再试");
			break;
		case 3005:
			DialogUtils.showReloginDialog(activity, "你的账号已在其他设备登录,请重新登录");
			break;
		}
		
	}
	
	
}
