/*
 * Updates WalletActivity on the UI thread from the results of the wallet and account load tasks.
 * Both tasks clear their own loading flag before posting. On 5000 it fills the four items from
 * walletInfo; 1000 and 1001 start password validation, and 3005 shows the relogin dialog and sets
 * deviceError.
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

class WalletHandler extends Handler {
	private Intent intent;
	private String logTag="wallet";
	private WeakReference activityRef;
	
	public WalletHandler(Activity activity) {
		activityRef = new WeakReference(activity);
	}
	@Override
	public void handleMessage(Message msg) {
		final WalletActivity activity = (WalletActivity)activityRef.get();
		if(activity == null){
			return;
		}
		// Example: if the balance load finishes first, accountLoading is still true and the dialog
		// stays open. The account task's later message, with both flags false, closes it.
		if(!activity.accountLoading && !activity.balanceLoading){
			ProgressDialogHelper.dismiss();
		}
		super.handleMessage(msg);
		switch(msg.what){
		case 1000:
			Log.d(logTag, "未设置提现密码，请先去验证登录密码");
			intent = new Intent(activity, ValidatePwdActivity.class);
			activity.startActivity(intent);
			break;
		case 1001:
			Log.d(logTag, "提现密码已经存在，请先去验证支付密码密码");
			intent = new Intent(activity, ValidatePayPwdActivity.class);
			activity.startActivity(intent);
			break;
		case 5000:
			// walletInfo was set by WalletLoadTask before it sent 5000. Score, order sum, tagGood
			// and balance are shown as text.
			activity.qqGroupItem.setDes(activity.walletInfo.getScore()+"");
			activity.redeemItem.setDes(activity.walletInfo.getOrderSum() + "");
			activity.openWalletItem.setDes(activity.walletInfo.getTagGood() + "");
			activity.accountItem.setDes(activity.walletInfo.getBalance() + "");
			break;
		case 2007:
			AppUtils.showLongToast(activity.getApplicationContext(), "服务异常，请稍候再试吧");
			break;
		case 3005:
			DialogUtils.showReloginDialog(activity, "你的账号在其他设备登录，请重新登录");
			activity.deviceError = true;
			break;
		case 4444:
			AppUtils.showLongToast(activity.getApplicationContext(), "网络状态太差，请稍候再试吧");
			break;
		case 2006:
			AppUtils.showLongToast(activity.getApplicationContext(), "参数异常，请稍后再试！");
			break;
		case -1:
			AppUtils.showLongToast(activity.getApplicationContext(), "您的账号还未审核通过，钱包空空哦！");
			break;
		}
	}
	
	
}
