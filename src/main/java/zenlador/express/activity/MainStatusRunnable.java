/*
 * Sends the go-offline request with the courier's cid and the device id off the UI thread. It
 * posts the returned code to MainActivity's handler as the message what.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

class MainStatusRunnable implements Runnable {

    final MainActivity activity;

    MainStatusRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int responseCode = CourierApi.goOffline(this.activity.courier.getCid(), DeviceInfo.getUniqueDeviceId(this
                .activity.getApplicationContext()));
        this.activity.handler.sendEmptyMessage(responseCode);
    }
}
