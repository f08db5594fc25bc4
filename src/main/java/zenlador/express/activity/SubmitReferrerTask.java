/*
 * Background job that sends the referrer code with the current user's cid and device id, and posts
 * the integer result to RefererActivity's handler.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

class SubmitReferrerTask implements Runnable {
    private final String code;
    final RefererActivity activity;

	SubmitReferrerTask(RefererActivity activity, String code) {
        this.activity = activity;
        this.code = code;
	}

	@Override
	public void run() {
		int result = CourierApi.updateReferrer(activity.userInfo.getCid(), code, DeviceInfo.getUniqueDeviceId(activity));
        activity.handler.sendEmptyMessage(result);
	}
}
