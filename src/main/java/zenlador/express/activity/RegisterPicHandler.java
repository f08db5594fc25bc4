/*
 * UI-thread handler for the result of the registration photo submit on RegisterPicActivity. Every
 * message dismisses the shared progress dialog first.
 */
package zenlador.express.activity;

import android.os.Handler;
import android.os.Message;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.TimeUtil;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class RegisterPicHandler extends Handler {
    final RegisterPicActivity activity;

	RegisterPicHandler(RegisterPicActivity activity) {
        this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ProgressDialogHelper.dismiss();
		super.handleMessage(msg);
		switch (msg.what) {
		case 2000:

			// Stamps the registration time, sets status 3 and clears code, and saves through
			// saveCourier before the tip shows.
			activity.userInfo.setRegTime(TimeUtil.getCurrentTime());
			activity.userInfo.setStatus(3);
			activity.userInfo.setCode("");
			CourierApi.saveCourier(activity, activity.userInfo);
			
			activity.showTipPopup(activity.clickedView);
			break;
		case 2005:
			AppUtils.showShortToast(activity, "信息提交失败，请重试！");
			// 2005, 2007 and 2009 re-enable submit so the user can retry. 2001 only shows the
			// relogin dialog, and any other code changes nothing, so submit keeps whatever state
			// it had.
			activity.submitButton.setEnabled(true);
			break;
			
		case 2007:
			AppUtils.showShortToast(activity, "服务暂不可用，请稍候再试！");
			activity.submitButton.setEnabled(true);
			break;
		case 2001:
			DialogUtils.showReloginDialog(activity, "你的账号在其他设备登录，请重新登录");
			break;
		case 2009:
			AppUtils.showShortToast(activity, "信息不完整，请重试");
			activity.submitButton.setEnabled(true);
			break;
		default:
			break;
		}

	}

}
