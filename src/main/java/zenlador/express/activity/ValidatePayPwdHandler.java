/*
 * Turns pay password check and withdrawal codes into UI actions for ValidatePayPwdActivity. On
 * 2000 it opens the screen chosen by operatorAim, and on 1005 it opens CashFinishedActivity with
 * the amount and pay type. On 1000 it shows the set-password dialog; other listed codes show a
 * toast or dialog, and any other code only closes the progress dialog.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class ValidatePayPwdHandler extends Handler {
	private WeakReference activityRef;
	private Intent intent;
	
	public ValidatePayPwdHandler(Activity activity) {
		activityRef = new WeakReference(activity);
	}
	@Override
	public void handleMessage(Message msg) {
		// The dialog closes before the activity check, so it goes away even when the result is
		// dropped.
		ProgressDialogHelper.dismiss();
		super.handleMessage(msg);
		// get() returns null once the activity is collected; the result is then dropped.
		ValidatePayPwdActivity activity = (ValidatePayPwdActivity)activityRef.get();
		if(activity == null){
			return;
		}
		switch(msg.what){
		case 2000:
			// operatorAim "1" opens ModifyPayPwdActivity; "4" opens BindingAccountActivity and
			// passes the entered password as "pay_pwd".
			if(activity.operatorAim.equals("1")){
				intent = new Intent(activity, ModifyPayPwdActivity.class);
			}else if(activity.operatorAim.equals("4")){
				intent = new Intent(activity, BindingAccountActivity.class);
				intent.putExtra("pay_pwd", activity.inputPwd);
			}
			activity.startActivity(intent);
			// Finishing removes the validation screen once the check has passed.
			activity.finish();
			break;
		case 2006:
			AppUtils.showLongToast(activity.getApplicationContext(), "输入的内容有误，请重试");
			break;
		// 3003 shows the same message as 2006.
		case 3003:
			AppUtils.showLongToast(activity.getApplicationContext(), "输入的内容有误，请重试");
			break;
		case 3005:
			DialogUtils.showReloginDialog(activity, "你的账号已在其他设备登录，请重新登录");
			break;
		case 2007:
			AppUtils.showLongToast(activity.getApplicationContext(), "服务异常，请稍后再试");
			break;
		case 5002:
			AppUtils.showLongToast(activity.getApplicationContext(),
					"抱歉，你的操作太频繁，请明日再试");
			break;
		case 2001:
			AppUtils.showLongToast(activity.getApplicationContext(), "提现密码验证错误，请重新验证");
			break;
		case 1005:
			intent = new Intent(activity,  CashFinishedActivity.class);
			// needCash and payType are forwarded as extras to CashFinishedActivity.
			intent.putExtra("need_cash", activity.needCash);
			intent.putExtra("pay_type", activity.payType);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 1006:
			AppUtils.showLongToast(activity.getApplicationContext(), "你还没有绑定任何账户");
			break;
		case 1008:
			DialogUtils.showMessageDialog(activity, "你今日已经提取过现金，请明天再提现");
			break;
		case 1009:
			AppUtils.showLongToast(activity.getApplicationContext(), "余额不足，提现失败");
			break;
		case 1000:
			activity.showSetPwdDialog();
			break;
		}
	}
	
}
