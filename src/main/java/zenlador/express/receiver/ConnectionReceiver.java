/*
 * Starts the location service when the mobile or Wi-Fi network is connected and stops it
 * otherwise, each time a broadcast arrives. One Intent for LocationService is created on the first
 * broadcast and reused for both start and stop. Starting is skipped when ServiceUtils reports the
 * service already running under its full class name.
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

public class ConnectionReceiver extends BroadcastReceiver {
    private boolean networkConnected = true;
    String tag = "netReceiver";
    private ConnectivityManager connectivityManager;
    private Intent locationIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); //获得一个manager，这里注意要先添加uses-permission
        NetworkInfo info=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); //获得手机网络信息
        NetworkInfo wifi=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); //获得WIFI网络信息
        // Reusing one Intent lets the later stopService call target the same service that was
        // started.
        if (locationIntent == null)
            locationIntent = new Intent(context, LocationService.class);
        // A null NetworkInfo for either type counts as not connected.
        if ((info != null && info.isConnected()) || (wifi != null && wifi.isConnected())) {  //当下要么是gprs就是wifi连接
            Log.d(tag,"网络正常,启动定位服务");
            networkConnected = true;
            // This name must match LocationService's full class name, or the check fails and
            // startService is called again.
            if(!ServiceUtils.isServiceRunning(context,"zenlador.express.service.LocationService"))
                context.startService(locationIntent);
        }
        else {
            Log.d(tag,"网络连接中断,停止定位服务");
            networkConnected = false;
            // Runs when neither network is connected, whether or not the service was started.
            context.stopService(locationIntent);
        }
    }
}
