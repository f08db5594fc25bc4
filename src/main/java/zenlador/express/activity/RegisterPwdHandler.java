/*
 * Turns the integer codes posted by the SMS-code and registration threads into UI changes on the
 * password registration screen. Each message first closes the progress dialog, and codes with no
 * case do nothing else. When a code has been sent, the code field can take focus. On success a new
 * Courier is stored in the application and the info screen opens. Each registration failure shows
 * a message, resets the code count-down and re-enables the register button.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import zenlador.express.application.SystemApplication;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Courier;

class RegisterPwdHandler extends Handler {
	final RegisterPwdActivity activity;
	
	RegisterPwdHandler(RegisterPwdActivity registerPwdActivity) {
		activity = registerPwdActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		ProgressDialogHelper.dismiss();

		switch (msg.what) {
		case 401:
			// Stopping the count-down and calling onFinish restores the "get code" button at once,
			// so the user can ask for a new code.
			activity.countDownTimer.cancel();
			activity.countDownTimer.onFinish();
			AppUtils.showShortToast(activity, "验证码发送失败，请重新获取。");
			break;
		case 400:
			// The code field becomes focusable only once a code has been sent.
			activity.codeEdit.setFocusable(true);
			AppUtils.showShortToast(activity, "验证码已发送");

			break;
		case 2000:// 注册成功，进入逻辑为：填写个人信息
			// Both cid and phone come from the entered number, and the user is set on
			// SystemApplication before RegisterInfoActivity starts.
			activity.intent = new Intent(activity, RegisterInfoActivity.class);
			// 注册成功后，设置SystemApplication 的usser,cid字段
			activity.user = new Courier();
			activity.user.setCid(activity.phone);
			activity.user.setPhone(activity.phone);
			activity.user.setStatus(1);
			((SystemApplication) activity.getApplication())
					.setUser(activity.user);
			activity.startActivity(activity.intent);
			activity.finish(); // 关闭当前页面

			break;

		case 2001:// 密码注册失败，本页重试
			Log.d("register1", "密码注册失败，本页重试");
			AppUtils.showShortToast(activity, "信息提交失败，请重试");
			activity.countDownTimer.cancel(); // 取消原先的定时器，重启
			activity.countDownTimer.onFinish();
			// Re-enabling the register button allows resubmitting from this page; cases 2004,
			// 2006, 2007 and 2008 do the same reset with their own messages.
			activity.registerButton.setEnabled(true);

			break;

		case 2002:  //此号码之前已经注册了密码，直接返回到登录页面，需要delay时间
			Log.d("register1", "已经注册过密码了，稍候返回登录页面");
			// Returning to login is delayed by showRegisteredDialogLater rather than done here, so the message
			// can be read first.
			activity.showRegisteredDialogLater();	
			
			break;

		case 2004:
			AppUtils.showLongToast(activity.getApplicationContext(), "验证码错误，请重试");
			activity.countDownTimer.cancel(); // 取消原先的定时器，重启
			activity.countDownTimer.onFinish();
			activity.registerButton.setEnabled(true);

			break;

		case 2006:
			AppUtils.showShortToast(activity, "输入有误，请检查后重新输入");
			activity.countDownTimer.cancel(); // 取消原先的定时器，重启
			activity.countDownTimer.onFinish();
			activity.registerButton.setEnabled(true);

			break;

		case 2007:
			AppUtils.showLongToast(activity.getApplicationContext(), "网络服务异常，请稍候再试");
			activity.countDownTimer.cancel(); // 取消原先的定时器，重启
			activity.countDownTimer.onFinish();
			activity.registerButton.setEnabled(true);

			break;

		case 2008:
			AppUtils.showLongToast(activity.getApplicationContext(), "验证码已经过期，请重新获取验证码");
			activity.countDownTimer.cancel(); // 取消原先的定时器，重启
			activity.countDownTimer.onFinish();
			activity.registerButton.setEnabled(true);

			break;
		}
	}
}
