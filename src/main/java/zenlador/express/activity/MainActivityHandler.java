/*
 * Applies server result codes to MainActivity. Every message first makes the offline layout
 * clickable again and hides the progress bar. A 702 enters grabbing mode, a 700 leaves it, and the
 * other known codes show a toast or a relogin dialog.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.analytics.agent.AnalyticsAgent;

import java.lang.ref.WeakReference;

import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.service.LocationService;
import zenlador.express.helper.AppUtils;
import zenlador.express.helper.SpeechHelper;

class MainActivityHandler extends Handler {

    /**
     * Held weakly so queued messages do not keep the activity alive. Because the reference is a
     * raw type, the result of get must be cast.
     */
    private WeakReference activityRef;

    public MainActivityHandler(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MainActivity activity = (MainActivity) this.activityRef.get();
        // Messages that arrive after the activity is collected are dropped without touching any
        // view.
        if (activity == null) {
            return;
        }
        activity.offlineLayout.setClickable(true);
        activity.progressBar.setVisibility(View.GONE);
        switch (msg.what) {
            case -1:
                AppUtils.showLongToast(activity, "您的账号还未通过审核，暂时不能抢单");
                break;
            // On 702 the fast location mode, the visible offline control and the isGrabbing flag
            // are all turned on, and tab 1 is selected. The 700 case turns each of these back off
            // and selects tab 3.
            case 702:
                activity.showPopup();
                LocationService.setFastMode(true);
                activity.offlineLayout.setVisibility(View.VISIBLE);
                activity.isGrabbing = true;
                AnalyticsAgent.onEvent(activity, "onlineClick");
                activity.switchTab(1);
                break;
            case 4444:
                AppUtils.showShortToast(activity, "网络状况太差，请检查你的网络");
                break;
            case 3003: //上传的位置参数有错
                AppUtils.showShortToast(activity, "位置参数格式有误，请重新定位");
                break;
            case 2001: //登录失效
                DialogUtils.showReloginDialog(activity, null);
                break;
            // Besides reversing 702, this case stops speech, cancels vibration and pauses grabbing
            // in grabFragment.
            case 700: //下线成功
                activity.isGrabbing = false;
                activity.offlineLayout.setVisibility(View.GONE);
                activity.switchTab(3);
                LocationService.setFastMode(false);
                SpeechHelper.stopSpeaking();
                DeviceInfo.cancelVibrate();
                activity.grabFragment.pauseGrabbing();
                AnalyticsAgent.onEvent(activity, "offlineClick");
                break;
            case 701:
                AppUtils.showShortToast(activity, "当前服务正忙，请稍候在尝试下线");
                break;
            case 703:
                AppUtils.showShortToast(activity, "上线失败，请点击再次点击'开始抢单'");
                break;
            case 2007:
                AppUtils.showShortToast(activity, "当前服务异常，请稍后重试");
                break;
            default:
        }
    }
}
