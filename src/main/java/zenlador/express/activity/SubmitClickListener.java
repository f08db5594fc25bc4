/*
 * Submit handler that resets the password on ModifyPwdActivity. It checks, in a fixed order, for a
 * double click, the network, a phone that is present and valid, the verification code, and a
 * password that is present, long enough and not all one character. It stops with a toast at the
 * first failure. Only when every check passes does it show the progress dialog, disable submit and
 * start SubmitThread with the trimmed values.
 */
package zenlador.express.activity;

import android.text.TextUtils;
import android.view.View;

import zenlador.express.common.util.NetworkUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class SubmitClickListener implements View.OnClickListener {
    final ModifyPwdActivity activity;

	SubmitClickListener(ModifyPwdActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isDoubleClick()) {
			return;
		}
		if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
			AppUtils.showShortToast(activity.getApplicationContext(), "网络连接异常，请检查网络设置");
			return;
		}
        String phone = activity.phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
            AppUtils.showShortToast(activity, "请输入手机号");
            return;
        }
		if(!AppUtils.isPhoneNumber(phone)){
			AppUtils.showShortToast(activity, "请输入有效手机号");
			return;
		}
		
		String pwd = activity.newPwdEdit.getText().toString().trim();
		String verifyCode = activity.verifyCodeEdit.getText().toString().trim();

		if (TextUtils.isEmpty(verifyCode)) {
			AppUtils.showLongToast(activity.getApplicationContext(), "请先输入验证码");
			return;
		}

		if (TextUtils.isEmpty(pwd)) {
			AppUtils.showLongToast(activity.getApplicationContext(), "请先设置密码");
			return;
		}
		// Length is counted after trimming, so an entry of 12345 with spaces around it counts five
		// characters and is rejected.
		if (pwd.length() < 6) {
            AppUtils.showShortToast(activity, "密码至少是6位");
            return;
        }
		if (!AppUtils.hasDifferentChars(pwd)){
			AppUtils.showLongToast(activity, "为了你的账号安全,请不要使用相同的数字做密码");
            return;
        }
		// ModifyPwdHandler dismisses this dialog and re-enables submit for every result code.
		ProgressDialogHelper.show(activity, null, false);
		activity.submitButton.setEnabled(false);
		new SubmitThread(this, phone, pwd, verifyCode).start();
	}
}
