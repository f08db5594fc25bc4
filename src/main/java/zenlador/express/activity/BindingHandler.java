/*
 * Runs on the handler's thread for each binding result. It dismisses the progress dialog, then
 * turns the message's what code into an outcome for the BingingAffirmActivity it refers to. Only
 * code 1002 saves the account locally and shows a message; the other listed codes show a toast or
 * a re-login dialog, and unlisted codes do nothing beyond closing the dialog.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.AccountInfo;

/**
 * Maps the binding result codes; 1002 means the account is bound and is kept locally.
 */
class BindingHandler extends Handler {
	/**
	 * Held weakly so a pending message does not keep a finished activity alive; once it is
	 * cleared, handleMessage stops after closing the dialog.
	 */
	private WeakReference activityRef;

	public BindingHandler(Activity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed first, so the dialog closes even when the activity is already gone.
		ProgressDialogHelper.dismiss();
		super.handleMessage(msg);
		// The constructor accepts any Activity, but this cast requires it to have been a
		// BingingAffirmActivity.
		BingingAffirmActivity activity = (BingingAffirmActivity) activityRef.get();
		if (activity == null) {
			return;
		}
		switch (msg.what) {
		case 1002:
			// Saves the payType and accountId the activity holds at the moment the result arrives.
			activity.accountDao.saveAccount(new AccountInfo(activity.payType, activity.accountId));
			activity.showMessage("绑定成功");
			break;
		case 2001:
			AppUtils.showLongToast(activity, "提现密码错误，绑定失败");
			break;
		case 1003:
			AppUtils.showLongToast(activity, "你已经绑定过该类型的账户");
			break;
		case 2006:
			AppUtils.showLongToast(activity, "参数异常，请稍后再试");
			break;
		case 2007:
			AppUtils.showLongToast(activity, "服务异常，请稍后再试");
			break;
		case 4444:
			AppUtils.showLongToast(activity, "网络状态太差，请稍候再试吧");
			break;
		case 3005:
			DialogUtils.showReloginDialog(activity, "你的账号在其他设备登录,请重新登录");
			break;
		}
	}

}
