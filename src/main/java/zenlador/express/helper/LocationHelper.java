/*
 * Singleton around the Baidu location client and a map view. The call order is: init stores the
 * application context and initializes the SDK; initClient builds the client from that context;
 * start begins updates. Each fix arrives in LocationCallback, which updates lastLocation and,
 * while a map is set, calls drawMarkers with the target stored by setMap. Because start clears the
 * map, setMap must be called after start for markers to appear.
 */
package zenlador.express.helper;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import zenlador.express.R;

public class LocationHelper {
    /**
     * Created eagerly in the static block, so getInstance never returns null.
     */
    private static final LocationHelper instance;
    private static String logTag = "locationUtil";

    static {
        instance = new LocationHelper();
    }

    /**
     * These fields are package-private because LocationCallback reads and writes them directly.
     */
    BaiduMap map;
    private LocationClient client = null;
    private BDLocationListener locationListener = new LocationCallback(this);
    private BitmapDescriptor markerIcon;
    private Context appContext;
    /**
     * Stays empty until the first accepted fix arrives.
     */
    String lastLocation = "";
    double targetLat = 0.0d;
    double targetLng = 0.0d;

    private LocationHelper() {
    }

    /**
     * Only the first context is kept and only the first call initializes the SDK. Later calls do
     * nothing.
     */
    public static void init(Context appContext) {
        if (instance.appContext == null) {
            instance.appContext = appContext;
            SDKInitializer.initialize(appContext);
        }
    }

    public static LocationHelper getInstance() {
        return instance;
    }

    public static String getLastLocation() {
        return instance.lastLocation;
    }

    private void configure() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationMode.Hight_Accuracy);
        // Fixes arrive in bd09ll coordinates, so the target passed to setMap must use the same
        // system for the two markers to line up.
        option.setCoorType("bd09ll");
        // Requests repeated fixes 5000 ms apart instead of a single one.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        client.setLocOption(option);
    }

    public void clearMap() {
        if (map != null) {
            map = null;
        }
    }

    /**
     * Creates and configures the client at most once and returns the singleton for chaining, as in
     * getInstance().initClient().start(). It relies on init having set appContext first.
     */
    public LocationHelper initClient() {
        if (client == null) {
            client = new LocationClient(instance.appContext);
            client.registerLocationListener(locationListener);
            configure();
        }
        return instance;
    }

    public void start() {
        if (client != null) {
            client.start();
        }
        // This runs after the client starts, so any map set earlier is dropped.
        clearMap();
    }

    public void stop() {
        if (client != null) {
            client.stop();
        }
    }

    /**
     * Nothing is drawn here. The markers update on the next accepted fix.
     */
    public void setMap(BaiduMap map, double lat, double lng) {
        this.map = map;
        this.targetLat = lat;
        this.targetLng = lng;
    }

    final void drawMarkers(double lat1, double lng1, double lat2, double lng2) {
        if (map != null) {
            // Clearing first removes the previous pair, so each fix leaves exactly one current and
            // one target marker, with the camera centred on the current position.
            map.clear();
            LatLng currentLocation = new LatLng(lat1, lng1);
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
            map.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLocation));
            MarkerOptions currentMarker = new MarkerOptions().position(currentLocation).icon(markerIcon);
            map.addOverlay(currentMarker);
            LatLng targetLocation = new LatLng(lat2, lng2);
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
            map.addOverlay(new MarkerOptions().position(targetLocation).icon(markerIcon));
        }
    }
}
