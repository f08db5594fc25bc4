/*
 * Reacts to the result code of setting the cash withdrawal password. It holds the activity weakly
 * and drops messages once the activity is gone; otherwise it closes the progress dialog and
 * branches on the code. On success, operatorAim decides where the user goes next. Errors show
 * toasts, and 3005 opens the relogin dialog.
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

class SetPayPwdHandler extends Handler {

	WeakReference activityRef;

	public SetPayPwdHandler(Activity activity) {
		this.activityRef = new WeakReference(activity);
	}

	/**
	 * Reused by every success branch; only the last intent built is kept.
	 */
	private Intent intent;

	@Override
	public void handleMessage(Message message) {

		super.handleMessage(message);
		// Weak reference: this is null if the activity was collected, and the result is then
		// dropped.
		SetPayPwdActivity setPayPwdActivity = (SetPayPwdActivity) this.activityRef
				.get();
		if (setPayPwdActivity == null) {
			return;
		}
		ProgressDialogHelper.dismiss();
		switch (message.what) {
		case 1004:
			// Aims 2 and 5 differ only in their message: both pass a WalletActivity intent with
			// CLEAR_TOP to an alert dialog. A null or any other aim starts BindingAccountActivity
			// directly.
			if ((setPayPwdActivity.operatorAim != null)
					&& setPayPwdActivity.operatorAim.equals("2") == true) { // 跳转到钱包界面
				intent = new Intent(setPayPwdActivity,
						WalletActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				DialogUtils.showAlertDialog(setPayPwdActivity, intent,
						"重设提现密码成功");

			} else if ((setPayPwdActivity.operatorAim != null)
					&& setPayPwdActivity.operatorAim.equals("5") == true) {
				intent = new Intent(setPayPwdActivity,
						WalletActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				DialogUtils.showAlertDialog(setPayPwdActivity, intent,
						"提现密码设置成功,返回绑定账户");
			}

			else {
				intent = new Intent(setPayPwdActivity,
						BindingAccountActivity.class);
				setPayPwdActivity.startActivity(intent);
			}

			break;

		case 2006:
			AppUtils.showLongToast(setPayPwdActivity.getApplicationContext(),
					"密码输入有误,请重新输入");
			break;

		case 2007:
			AppUtils.showLongToast(setPayPwdActivity.getApplicationContext(),
					"服务异常,请稍后再试");
			break;

		case 3005:
			DialogUtils.showReloginDialog(
					setPayPwdActivity,
					"你的账号已在其他设备登录,请重新登录");

			break;
		}

	}

}
