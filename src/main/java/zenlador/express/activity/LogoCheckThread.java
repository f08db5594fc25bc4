/*
 * Decides the start-up route on a worker thread. With no cached courier or an empty cid it posts
 * 3. Otherwise it has the server confirm the cached cid, then posts 0 with the fresh courier or 3
 * on failure.
 */
package zenlador.express.activity;

import android.util.Log;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.model.Courier;

class LogoCheckThread extends Thread {

    final LogoActivity activity;

    LogoCheckThread(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This thread has no Runnable target, so super.run does nothing here.
        super.run();
        //读取缓存的用户对象
        this.activity.courier = CourierApi.loadCourier(this.activity.getApplicationContext());
        if (this.activity.courier == null || this.activity.courier.getCid().equals("")) {
            Log.d("logo", "本地没有历史数据，直接登录");
            this.activity.handler.sendEmptyMessage(3);
        } else {
            Log.d("logo", "本地有历史数据，检查网络状态获取最新数据");
            Courier latest = CourierApi.loginConfirm(this.activity.courier.getCid(), DeviceInfo
                    .getUniqueDeviceId(this.activity.getApplicationContext()));
            // A null result leaves the cached courier on the activity but still routes to login.
            if (latest != null) {
                this.activity.courier = latest;
                this.activity.handler.sendEmptyMessage(0);
                Log.d("logo", "从服务器获取用户数据成功");
            } else {
                this.activity.handler.sendEmptyMessage(3);
                Log.d("logo", "从服务器获取用户数据失败,直接登录");
            }
        }
    }
}
