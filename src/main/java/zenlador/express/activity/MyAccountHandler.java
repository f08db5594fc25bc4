/*
 * UI-thread handler for MyAccountActivity that applies the results posted by the cash and record
 * loading tasks. It holds the activity only through a weak reference, so a message that arrives
 * after the activity is collected is dropped. Code 2000 formats the two amounts into the balance
 * and title texts, 3005 asks for a fresh login, and 4444, 2007 and 2006 show string resources as
 * toasts.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;

import zenlador.express.R;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressBarHelper;
import zenlador.express.helper.AppUtils;

class MyAccountHandler extends Handler {

	private WeakReference activityRef;

	public MyAccountHandler(Activity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		// Hidden for every message before the activity check, so the bar goes away even when the
		// activity is gone.
		ProgressBarHelper.hide();
		super.handleMessage(msg);

		MyAccountActivity activity = (MyAccountActivity) activityRef
				.get();
		if (activity == null) {
			return;
		}

		switch (msg.what) {
		case 502:

			Log.d(MyAccountActivity.TAG, "woyao gengxin shuju");
			// LoadRecordsTask sends the records with the message; the list is replaced here, on the
			// UI thread, and the adapter told.
			activity.records.clear();
			activity.records.addAll((List) msg.obj);
			activity.recordAdapter.notifyDataSetChanged();

			break;
		case 2000:
			// cash_balance_txt and next_txt are format strings filled with the doubles
			// LoadCashTask stored just before it sent 2000.
			String text = String.format(activity.getResources().getString(
					R.string.cash_balance_txt), activity.totalAmount);
			activity.incomeText.setText(text);

			String title = String.format(activity.getResources().getString(
					R.string.next_txt), activity.frozenAmount);
			activity.titleText.setText(title);
			break;
		case 3005:
			DialogUtils.showReloginDialog(activity, "你的账号已在其他设备登录");
			break;
		case 4444:
			AppUtils.showLongToast(activity,
					activity.getString(R.string.s4444_txt));
			break;
		case 2007:
			AppUtils.showLongToast(activity,
					activity.getString(R.string.s2007_txt));
			break;
		case 2006:
			AppUtils.showLongToast(activity,
					activity.getString(R.string.s2006_txt));
			break;
		// Any other code changes nothing on screen.
		default:
			break;
		}
	}

}
