/*
 * Turns LoginThread's response code into UI. Every message first dismisses the progress dialog. A
 * 300 stores the courier on the application and navigates by its status, and the other known codes
 * show a toast.
 */
package zenlador.express.activity;

import android.os.Handler;
import android.os.Message;

import com.analytics.agent.AnalyticsAgent;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ProgressDialogHelper.dismiss();
        switch (msg.what) {
            case 300:
                AnalyticsAgent.onEvent(this.activity, "login_id");
                ((SystemApplication) this.activity.getApplication()).setUser(this.activity.courier);
                this.activity.navigateTo(this.activity.courier.getStatus());
                break;
            case 301:
                AppUtils.showShortToast(this.activity, this.activity.getString(R.string.pw_error));
                break;
            case 2006:
                AppUtils.showShortToast(this.activity, "参数有误,请确认输入");
                break;
            case 2007:
                AppUtils.showShortToast(this.activity, "服务异常,请稍后再试");
                break;
            case -1:
                AppUtils.showShortToast(this.activity, "该手机号未注册过,请先注册");
                break;
        }
    }
}
