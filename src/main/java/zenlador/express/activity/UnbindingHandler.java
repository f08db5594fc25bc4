/*
 * Turns the result code of unbinding a pay account into UI on the unbinding screen. It holds the
 * activity weakly and drops results once the activity is gone. On 1006 the account is removed
 * locally and the account list is brought back to the top. Other codes show a toast or a dialog,
 * and unknown codes only close the progress dialog.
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

class UnbindingHandler extends Handler {

	private WeakReference activityRef;

	public UnbindingHandler(Activity activity) {
		activityRef = new WeakReference(activity);

	}

	@Override
	public void handleMessage(Message message) {

		ProgressDialogHelper.dismiss();
		// Null if the activity was collected; the result is then dropped.
		UnbindingActivity unbindingActivity = (UnbindingActivity) activityRef
				.get();
		if (unbindingActivity == null) {
			return;
		}
		super.handleMessage(message);

		switch (message.what) {

		case 1007:
			AppUtils.showLongToast(unbindingActivity, "提现密码错误，请重试");
			break;

		case 2006:
			AppUtils.showLongToast(unbindingActivity, "参数异常，请过段时间再试");
			break;
		case 2007:
			// Only a service error resets accountDao; the other failure codes leave it as it
			// is.
			unbindingActivity.accountDao.clearAccounts();
			AppUtils.showLongToast(unbindingActivity, "服务异常，请稍后再试");
			break;
		case 1006:
			// Only the bound accountInfo is deleted through accountDao; CLEAR_TOP finishes any
			// activities above an existing AccountActivity.
			unbindingActivity.accountDao.deleteAccount(unbindingActivity.accountInfo);
			final Intent intent = new Intent(unbindingActivity,
					AccountActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			unbindingActivity.startActivity(intent);
			break;
		case 1000:
			DialogUtils.showMessageDialog(unbindingActivity, "检测到你还未设置提现密码，请先设置");
			break;
		case 3005:
			DialogUtils.showReloginDialog(unbindingActivity,
					"您的账号在其他设备登录，请重新登录");
			break;

		}

	}

}
