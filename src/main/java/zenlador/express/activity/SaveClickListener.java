/*
 * Save action of the user info screen. It reads the trimmed detail and street fields, and stops
 * with a toast if neither differs from the cached values or if no network is available. Otherwise
 * it shows a progress dialog, starts SubmitUserInfoThread and disables the save item.
 */
package zenlador.express.activity;

import android.text.TextUtils;
import android.view.View;

import zenlador.express.R;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.util.NetworkUtils;
import zenlador.express.helper.AppUtils;

class SaveClickListener implements View.OnClickListener {
	final UserInfoEditActivity activity;
	SaveClickListener(UserInfoEditActivity act) {
		activity =act;
	}
	@Override
	public void onClick(View v) {
		// Kept on the activity so that the submit thread and the handler read the same values
		// later.
		activity.lastDetail = activity.detailEdit.getText().toString().trim();
		activity.lastStreet = activity.streetEdit.getText().toString().trim();
		if(TextUtils.equals(activity.lastDetail, activity.cachedDetail) &&
				TextUtils.equals(activity.lastStreet, activity.cachedStreet)){
			AppUtils.showLongToast(activity.getApplicationContext(), activity.getString(R.string.without_change));
			return;
		}
		if(!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())){
			AppUtils.showShortToast(activity.getApplicationContext(), activity.getString(R.string.wifi_info));
			return;
		}
		ProgressDialogHelper.show(activity, "正在提交更改",false);
		new SubmitUserInfoThread(this).start();
		// UserInfoEditHandler re-enables the save item only for codes 2000 and 2001.
		activity.saveItem.setEnabled(false);
	}
	
	
}
