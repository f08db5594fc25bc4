/*
 * Handles the update result on the UI thread and closes the progress dialog for every message. On
 * 2000 it writes street and detail into the courier, refreshes the cached values and stores the
 * courier in the application. On 2001 it shows an error toast.
 */
package zenlador.express.activity;

import android.os.Handler;
import android.os.Message;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class UserInfoEditHandler extends Handler {
	final UserInfoEditActivity activity;
	UserInfoEditHandler(UserInfoEditActivity act) {
		activity = act;
	}
	@Override
	public void handleMessage(Message msg) {
		ProgressDialogHelper.dismiss();
		super.handleMessage(msg);
		switch(msg.what){
		case 2000:
			activity.courier.setWorkcode(activity.lastStreet);
			activity.courier.setArea(activity.lastDetail);
			// Refreshing the cache makes a second save of the same values stop with the "without
			// change" toast.
			activity.cachedDetail = activity.lastDetail;
			activity.cachedStreet = activity.lastStreet;
			((SystemApplication) activity.getApplication()).setUser(activity.courier);
			AppUtils.showLongToast(activity.getApplicationContext(), activity.getString(R.string.save_user_info_success));
			activity.saveItem.setEnabled(true);
			break;
		case 2001:
			AppUtils.showLongToast(activity.getApplicationContext(), activity.getString(R.string.save_user_info_error));
			activity.saveItem.setEnabled(true);
			break;
		}
	}
	
}
