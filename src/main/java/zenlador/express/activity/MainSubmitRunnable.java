package zenlador.express.activity;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

class MainSubmitRunnable implements Runnable {

    final MainActivity activity;
    private final String content;

    MainSubmitRunnable(MainActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        this.activity.isStartingGrab = true;
        int responseCode = CourierApi.goOnline(this.activity.courier.getCid(), this.content, DeviceInfo
                .getUniqueDeviceId(this.activity.getApplicationContext()));
        this.activity.isStartingGrab = false;
        this.activity.handler.sendEmptyMessage(responseCode);
    }
}
