/*
 * Receives result codes from the reward tasks and updates the reward screen. It holds the activity
 * weakly, so a message that arrives after the activity is gone only hides the progress bar. Code
 * 2000 shows the cash totals read from the activity's fields. Code 503 replaces the reward list
 * with the records carried in the message. Error codes show a toast or the relogin dialog.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

import zenlador.express.R;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressBarHelper;
import zenlador.express.helper.AppUtils;

class RewardHandler extends Handler {

	public RewardHandler(Activity activity) {
		this.activityRef = new WeakReference(activity);
	}

	private WeakReference activityRef;

	@Override
	public void handleMessage(Message msg) {

		ProgressBarHelper.hide();

		super.handleMessage(msg);
		// get returns null once the activity is collected; the result is then dropped.
		RewardActivity activity = (RewardActivity) this.activityRef.get();
		if (activity == null) {
			return;
		}

		switch (msg.what) {
		default:
			return;
		case 3005:
			DialogUtils.showReloginDialog(activity, "你的账号在其他设备上登录");
			break;
		case 4444:
			AppUtils.showLongToast(activity, activity.getString(R.string.common_net_timeout_error));
			break;
		case 2007:
			AppUtils.showLongToast(activity, activity.getString(R.string.common_server_error));
			break;
		case 2006:
			AppUtils.showLongToast(activity, activity.getString(R.string.common_param_error));
			break;
		case 2000:
			// Each format string takes one Double; amount and balance are the fields
			// RewardSummaryTask fills when it gets 2000.
			String cashInText = String.format(activity.getResources().getString(R.string.common_cash_in),new Object[] { Double.valueOf(activity.amount) });
			activity.statusView.setText(cashInText);
			String cashOutText = String.format(activity.getResources().getString(R.string.common_cash_out),new Object[] { Double.valueOf(activity.balance) });
			activity.totalView.setText(cashOutText);
			break;
		case 503:
			activity.rewards.clear();
			activity.rewards.addAll((List) msg.obj);
			activity.rewardAdapter.notifyDataSetChanged();
		}
	}
}
