/*
 * Reports the signed-in courier's position in the background: on creation it starts a location
 * client and a polling thread, which sends the latest fix each interval until the service is
 * destroyed. Static fields shared with that thread hold the interval, the mode and the last
 * position. The mode chooses which courier API call carries each report.
 */
package zenlador.express.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import zenlador.express.api.CourierApi;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.helper.LocationHelper;
import zenlador.express.model.Courier;

public class LocationService extends Service {
    private Thread worker;
    volatile boolean running = false;
    private String tag = LocationService.class.getSimpleName();
    private Courier courier;
    private LocationHelper locator;

    /**
     * Milliseconds between reports: 100 * 1000 = 100000 ms, that is 100 seconds, until setFastMode
     * replaces it.
     */
    static int interval = 100 * 1000;
    private static boolean fastMode = false;

    public static String getCurrentPosition() {
        lastPosition = LocationHelper.getLastLocation();
        // Null and empty both come back as "", so callers never receive null.
        if (lastPosition == null || lastPosition.equals("")) {
            return "";
        }
        return lastPosition;
    }

    public static void setFastMode(boolean mode) {
        if (mode) {
            interval = 30 * 1000;
            fastMode = true;
        } else {
            // Leaving fast mode slows reporting to 60 * 60 * 1000 = 3600000 ms, one hour.
            interval = 60 * 60 * 1000;
            fastMode = false;
        }

    }

    private static String lastPosition = "";

    public LocationService() {
    }

    final void reportLocation() {
        LocationService.lastPosition = LocationHelper.getLastLocation();
        // A report is sent only when both the position and the courier id are non-empty.
        if (lastPosition != null && !lastPosition.equals("") && courier.getCid() != null && !courier.getCid().equals("")) {
            if (fastMode) {
                CourierApi.updatePosition(courier.getCid(), lastPosition, DeviceInfo.getUniqueDeviceId(getApplicationContext()));
            } else {
                CourierApi.uploadPosition(courier.getCid(), lastPosition, DeviceInfo.getUniqueDeviceId(getApplicationContext()));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        courier = ((SystemApplication) getApplication()).getCurrentUser();
        // Without a current user, neither the location client nor the worker is started.
        if (courier != null) {
            running = true;

            // 获取定位客户端
            locator = LocationHelper.getInstance().initClient();

            // 启动定位
            locator.start();
            // running is already true here, so the worker's loop does not exit at once.
            worker = new Thread(new PollingTask(this));
            worker.start();
            super.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interrupt ends the worker's sleep, and the worker stops without reporting again.
        running = false;
        if (worker != null) {
            worker.interrupt();
        }
        if (locator != null) {
            locator.stop();
        }
    }
}
