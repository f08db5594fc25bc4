/*
 * UI-thread handler for RefererActivity that receives the short invite URL and the referrer
 * submission result. It holds the activity weakly and drops messages once the activity is gone.
 * Code 1 stores the short URL through PublicUtil.saveOwnQr. Each submission code sets a message on
 * the progress dialog and calls scheduleNext. Codes not listed change nothing here.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import zenlador.express.api.CourierApi;
import zenlador.express.api.PublicUtil;
import zenlador.express.application.SystemApplication;

class ReferrerHandler extends Handler {

	private WeakReference activityRef;

	public ReferrerHandler(Activity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		RefererActivity activity = (RefererActivity) activityRef
				.get();
		if (activity == null) {
			return;
		}

		switch (msg.what) {
		case 1:
			// ShortUrlTask puts the URL in the message bundle under short_url, and sends it only
			// when it is not empty.
			String shortUrl = (String) msg.getData().get("short_url");
			PublicUtil.saveOwnQr(activity.getBaseContext(), shortUrl);
			break;
		case 2000:
			// Only 2000 passes the activity to scheduleNext, and the failure codes pass null. On
			// success the referrer is stored on the in-memory user, the application user and
			// through saveCourier.
			activity.progressDialog.setMessage("提交成功");
			activity.scheduleNext(activity);
			activity.userInfo.setReferrer(activity.referrer);
			((SystemApplication) activity.getApplication()).setUser(activity.userInfo);
			CourierApi.saveCourier(activity, activity.userInfo);
			
			break;
		case 2001:
			// Each failure code only changes the dialog text and schedules with null, so the user
			// data is left as it was.
			activity.progressDialog.setMessage("提交失败，请重试");
			activity.scheduleNext(null);
			break;
		case 2006:
			activity.progressDialog.setMessage("输入内容有误，请检查");
			activity.scheduleNext(null);
			break;
		case 2007:
			activity.progressDialog.setMessage("服务暂不可用，请稍候");
			activity.scheduleNext(null);
			break;
		case 3003:
			activity.progressDialog.setMessage("输入内容格式有误，请检查");
			activity.scheduleNext(null);
			break;
		case 3004:
			activity.progressDialog.setMessage("该推荐人手机号不存在，请确认是否正确");
			activity.scheduleNext(null);
			break;
		}
	}
}
