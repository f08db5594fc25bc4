/*
 * UI-thread handler for ModifyPwdActivity that turns the integer results of the send-code and
 * reset-password threads into toasts and control updates. Every message first dismisses the shared
 * progress dialog and finally re-enables the submit button, whatever code arrived.
 */
package zenlador.express.activity;

import android.os.Handler;
import android.os.Message;

import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class ModifyPwdHandler extends Handler {
	
	final ModifyPwdActivity activity;

	ModifyPwdHandler(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		ProgressDialogHelper.dismiss();

		switch (msg.what) {
		case 2000:
			AppUtils.showLongToast(activity.getApplicationContext(), "密码修改成功,请返回登录页面");
			break;
		case 400:
			AppUtils.showShortToast(activity, "验证码已发送");
			// Code 400 reports that the code was sent, so the verification field is made focusable
			// for input.
			activity.verifyCodeEdit.setFocusable(true);
			break;
		case 2006:
			AppUtils.showShortToast(activity, "输入错误，请重新输入");
			break;
		case 2001:
			AppUtils.showShortToast(activity, "该手机号未注册过,请先注册");
			break;
		case 401:
			// cancel alone does not call onFinish, so onFinish is called here to reset the
			// send-code button at once.
			activity.countDownTimer.cancel();
			activity.countDownTimer.onFinish();
			AppUtils.showShortToast(activity, "验证码发送失败，请重新获取");
			break;
		case 2003:
			AppUtils.showShortToast(activity, "密码格式有误，请重新输入");
			break;
		case 2004:
			AppUtils.showShortToast(activity, "验证码错误");
			break;
		case 2008:
			activity.countDownTimer.cancel();
			activity.countDownTimer.onFinish();
			AppUtils.showShortToast(activity, "验证码超时，请重新获取验证码");
			break;
		// Codes 401, 2008 and any unlisted code stop the count-down and reset the send-code button
		// at once.
		default:
			activity.countDownTimer.cancel();
			activity.countDownTimer.onFinish();
			AppUtils.showShortToast(activity, "网络服务异常，请稍后再试");
			break;
		}

		// Runs after every case, so a failed reset can be retried straight away.
		activity.submitButton.setEnabled(true);

	}

}
