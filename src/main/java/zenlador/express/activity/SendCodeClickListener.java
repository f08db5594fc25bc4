/*
 * Send-code button handler for ModifyPwdActivity. After the network and phone checks it shows a
 * progress dialog, starts the resend count-down, disables the button and runs SendCodeThread. The
 * phone is kept in activity.pendingPhone, which the thread reads.
 */
package zenlador.express.activity;

import android.text.TextUtils;
import android.view.View;

import zenlador.express.common.util.NetworkUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class SendCodeClickListener implements View.OnClickListener {
    final ModifyPwdActivity activity;

	SendCodeClickListener(ModifyPwdActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
			AppUtils.showShortToast(activity.getApplicationContext(), "网络连接异常，请检查网络设置");
			return;
		}
		// Not trimmed, unlike the submit path, so the number sent is exactly what was typed.
		activity.pendingPhone = activity.phoneEdit.getText().toString();
		if(!AppUtils.isPhoneNumber(activity.pendingPhone)){
			AppUtils.showShortToast(activity, "请输入有效手机号");
			return;
		}
		ProgressDialogHelper.show(activity, "正在发送...", false);
		if (!TextUtils.isEmpty(activity.pendingPhone)) {
			// The count-down starts before the request; a 401, 2008 or unlisted result makes
			// ModifyPwdHandler cancel it and reset the button.
			activity.countDownTimer.start();
			activity.sendCodeButton.setEnabled(false);
			new SendCodeThread(this).start();
	    } else {
			AppUtils.showLongToast(activity.getApplicationContext(), "请先输入手机号!");
		}
	}
}
