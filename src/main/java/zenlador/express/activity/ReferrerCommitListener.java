/*
 * Submit handler for the referrer phone number that stores the trimmed input, checks the network
 * and the number, and starts the request.
 */
package zenlador.express.activity;

import android.view.View;

import zenlador.express.common.util.NetworkUtils;
import zenlador.express.helper.AppUtils;

class ReferrerCommitListener implements View.OnClickListener {
    final RefererActivity activity;

	ReferrerCommitListener(RefererActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stored before the network check, because ReferrerHandler later saves activity.referrer
		// on success.
		activity.referrer = activity.phoneEdit.getText().toString().trim();
		if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
			AppUtils.showShortToast(activity.getApplicationContext(), "网络连接异常，请检查网络设置");
			return;
		}
		if (activity.validatePhone(activity.referrer)) {
			activity.showProgress();
			// Disabled here so a second tap cannot send again; DismissTask re-enables it.
			activity.submitButton.setEnabled(false);
			activity.fetchReferrer(activity.referrer);
		}
		com.b.a.b_2.a(activity, "refferrCommit");
	}
}
