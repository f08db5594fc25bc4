/*
 * Handles the result of setting the pay password, once the activity is known to be alive. It
 * dismisses the progress dialog and goes back to WalletActivity on 1004. It shows toasts for 2007
 * and 2006 and a relogin dialog for 3005.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class ModifyPayPwdHandler extends Handler {

    /**
     * Held weakly so queued messages do not keep a finished activity alive. A collected activity
     * turns the message into a no-op.
     */
    private WeakReference activityRef;

    public ModifyPayPwdHandler(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ModifyPayPwdActivity activity = (ModifyPayPwdActivity) this.activityRef.get();
        if (activity == null) {
            return;
        }
        ProgressDialogHelper.dismiss();
        switch (msg.what) {
            case 1004:
                Intent intent = new Intent(activity, WalletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            case 2007:
                AppUtils.showLongToast(activity, "服务异常，请稍后再试...");
                break;
            case 2006:
                AppUtils.showLongToast(activity, "参数异常，请稍后再试");
                break;
            case 3005:
                DialogUtils.showReloginDialog(activity, "你的账号在其他设备登录,请重新登录");
                break;
        }
    }
}
