/*
 * Turns result codes from the background account tasks into UI actions on the main thread. It
 * first closes the progress dialog. Then, if the AccountActivity is still reachable, it opens
 * password validation, refreshes the account list, shows an error toast or a relogin dialog, or
 * opens the bind prompt.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;

import zenlador.express.api.PayApi;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class AccountHandler extends Handler {
	private Intent intent;
	private String logTag="wallet";
	/**
	 * Held weakly so that a message still queued after the activity is gone does not keep the
	 * activity in memory; in that case only the dialog gets closed.
	 */
	private WeakReference activityRef ;
	public AccountHandler(Activity activity) {
		activityRef = new WeakReference(activity);
	}
	@Override
	public void handleMessage(Message msg) {
		ProgressDialogHelper.dismiss();
		final AccountActivity activity = (AccountActivity)activityRef.get();
		if(activity == null){
			return;
		}
		super.handleMessage(msg);
		// A code with no case here closes the progress dialog and does nothing else.
		switch(msg.what){
		case 1000:
			Log.d(logTag, "未设置提现密码，请先去验证登录密码");
			intent = new Intent(activity, ValidatePwdActivity.class);
			activity.startActivity(intent);
			break;
		case 1001:
			Log.d(logTag, "提现密码已经存在，请先去验证支付密码密码");
			// On 1001, PayApi.setPaySafe runs before ValidatePayPwdActivity starts, and the
			// "operator_aim" extra "4" goes with the intent.
			PayApi.setPaySafe(activity);
			intent = new Intent(activity, ValidatePayPwdActivity.class);
			intent.putExtra("operator_aim", "4");
			activity.startActivity(intent);
			break;
		case 2000:
			// 2000 means AccountLoadTask has loaded the accounts into activity.payChannelResult. The list
			// is replaced only on 2000, so a failed load keeps the list that was shown before.
			activity.accounts.clear();
			activity.accounts.addAll((List)activity.payChannelResult.get("accounts"));
			activity.adapter.notifyDataSetChanged();
			break;
		case 2007:
			AppUtils.showLongToast(activity, "服务器连接异常，请检查网络");
			break;
		case 2006:
			AppUtils.showLongToast(activity, "参数信息异常，请稍后...");
			break;
		case 3005:
			DialogUtils.showReloginDialog(activity, "你的账号在其设备登录,请重新登录");
			break;
		case 1006:
			// On 1006 the activity shows its bind dialog instead of a toast.
			activity.showBindDialog();
			break;
		}
	}
	
}
