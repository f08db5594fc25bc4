/*
 * Sends the go-online request with the given location string and posts the response code to
 * MainActivity's handler.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

class MainSubmitRunnable implements Runnable {

    final MainActivity activity;
    private final String location;

    MainSubmitRunnable(MainActivity activity, String location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run() {
        // isStartingGrab is true only while goOnline blocks, and it is cleared before the code is
        // posted.
        this.activity.isStartingGrab = true;
        int responseCode = CourierApi.goOnline(this.activity.courier.getCid(), this.location, DeviceInfo
                .getUniqueDeviceId(this.activity.getApplicationContext()));
        this.activity.isStartingGrab = false;
        this.activity.handler.sendEmptyMessage(responseCode);
    }
}
