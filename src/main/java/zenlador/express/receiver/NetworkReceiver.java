/*
 * On each broadcast, checks whether mobile data or Wi-Fi is connected. If either is, it starts
 * LocationService unless that service is already running; otherwise it stops the service. The same
 * service intent is built once and reused for later broadcasts on this instance.
 */
package zenlador.express.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import zenlador.express.common.util.ServiceUtils;
import zenlador.express.service.LocationService;

public class NetworkReceiver extends BroadcastReceiver {
    private boolean connected = true;
    private ConnectivityManager connectivityManager;
    String tag = "netReceiver";
    private Intent serviceIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (this.serviceIntent == null) {
            this.serviceIntent = new Intent(context, LocationService.class);
        }
        // either network type may be absent on the device
        if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
            Log.d(this.tag, "网络正常,启动定位服务");
            this.connected = true;
            // The running check matches the class name as a string, so renaming or moving
            // LocationService requires updating this literal. This check keeps a second start
            // request from being sent.
            if (!ServiceUtils.isServiceRunning(context, "zenlador.express.service.LocationService")) {
                context.startService(this.serviceIntent);
                return;
            }
            return;
        }
        // This path is reached when both network types are absent or disconnected.
        Log.d(this.tag, "网络连接中断,停止定位服务");
        this.connected = false;
        // Called even when the service is not running. Android then simply reports that nothing
        // was stopped.
        context.stopService(this.serviceIntent);
    }
}
