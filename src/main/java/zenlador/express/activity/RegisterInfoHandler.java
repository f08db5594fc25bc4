/*
 * UI-thread handler for the registration submit result that RegisterThread posts. Each message
 * first dismisses the shared progress dialog.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import zenlador.express.application.SystemApplication;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class RegisterInfoHandler extends Handler {
    final RegisterInfoActivity activity;

	RegisterInfoHandler(RegisterInfoActivity activity) {
        this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ProgressDialogHelper.dismiss();
		super.handleMessage(msg);
		switch (msg.what) {
		case 2000:
			// On 2000 the entered name, ID number, company and remark are copied onto userInfo
			// with status 2 and an empty code, the application user is replaced, and the flow
			// moves to RegisterPicActivity.
			activity.intent = new Intent(activity, RegisterPicActivity.class);
			activity.userInfo.setCname(activity.realName);
			activity.userInfo.setIdentifyNum(activity.idNumber);
			activity.userInfo.setCompany(activity.company);
			activity.userInfo.setWorkcode(activity.remark);
			activity.userInfo.setStatus(2);
			activity.userInfo.setCode("");
			((SystemApplication) activity.getApplication()).setUser(activity.userInfo);
			activity.startActivity(activity.intent);
			activity.finish();
			break;
		case 2006:
			AppUtils.showShortToast(activity, "信息有误，正确填写！");
			// Only 2006 and 2007 re-enable submit; 2002 goes to login, 2001 shows the relogin
			// dialog, and any other code leaves the button disabled.
			activity.submitButton.setEnabled(true);
			break;

		case 2002: 
			activity.intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(activity.intent);
			activity.finish();
			break;
		case 2001:
			DialogUtils.showReloginDialog(activity, null);
			break;
		case 2007:
			AppUtils.showShortToast(activity, "服务暂不可用，请稍候再试");
			activity.submitButton.setEnabled(true);
			break;
		}
	}

}
