/*
 * Click handler that starts navigation from the last known location to the activity's coordinates.
 * It ignores double clicks and logs a mapNavigator analytics event first.
 */
package zenlador.express.activity;

import android.view.View;

import com.analytics.agent.AnalyticsAgent;

import zenlador.express.helper.AppUtils;
import zenlador.express.helper.LocationHelper;

class RouteNavigateListener implements View.OnClickListener {
	final RouteActivity activity;

	RouteNavigateListener(RouteActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!AppUtils.isDoubleClick()) {
			AnalyticsAgent.onEvent(this.activity, "mapNavigator");
			String lastLocation = LocationHelper.getLastLocation();
			// The location text is expected as latitude,longitude; a missing part or a bad number
			// throws inside the try, and the unavailable toast is shown instead.
			String[] locationParts = lastLocation.split(",");
			try {
				double startLat = Double.parseDouble(locationParts[0]);
				double startLng = Double.parseDouble(locationParts[1]);
				double endLat = this.activity.coordinates[0];
				double endLng = this.activity.coordinates[1];
				this.activity.openNavi(v, startLat, startLng, endLat, endLng);
			} catch (Exception e) {
				AppUtils.showLongToast(
						this.activity.getApplicationContext(), "导航服务暂时不可用,请稍后...");
			}
		}
	}
}
