package zenlador.express.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Gets the submitReview result code from FeedBackSubmitThread, shows it in the progress dialog,
 * then closes the screen on success or lets the user submit again on failure.
 */
class FeedBackHandler extends Handler {
	final FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only 2000 counts as success; any unknown code is shown as a service failure and allows a
		// retry.
		switch (msg.what) {
		case 2000:
			// The dialog stays up with the result until the delayed runnable closes it.
			activity.progressDialog.setMessage("提交成功，感谢你的建议");
			activity.finishDelayed();
			break;
		case 2001:
			activity.progressDialog.setMessage("提交失败，请重试");
			activity.restartDelayed();
			break;
		case 2006:
			activity.progressDialog.setMessage("输入内容有误，请检查");
			activity.restartDelayed();
			break;
		default:
			activity.progressDialog.setMessage("服务暂不可用，请稍候");
			activity.restartDelayed();
			break;
		}
	}
}
