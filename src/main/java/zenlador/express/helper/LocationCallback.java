/*
 * Receives location fixes for LocationHelper, writes them into its shared fields, and asks it to
 * redraw while a map is attached.
 */
package zenlador.express.helper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationCallback implements BDLocationListener {
    final LocationHelper helper;

    LocationCallback(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes with result type 63 or 68 are dropped, which leaves lastLocation and the map
        // unchanged.
        if (location.getLocType() != 63 && location.getLocType() != 68) {
            // Stored as "latitude,longitude", for example "31.2,121.5".
            this.helper.lastLocation = location.getLatitude() + "," + location.getLongitude();
            if (this.helper.map != null && location != null) {
                this.helper.drawMarkers(location.getLatitude(), location.getLongitude(), this.helper.targetLat, this.helper.targetLng);
            }
        }
    }
}
