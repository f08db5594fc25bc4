package zenlador.express.activity;

import android.view.View;

import com.analytics.agent.AnalyticsAgent;

import zenlador.express.helper.AppUtils;
import zenlador.express.helper.LocationHelper;

/**
 * Starts navigation from the last known location to the activity's coordinates.
 */
class RouteNavigateListener implements View.OnClickListener {
	final RouteActivity activity;

	RouteNavigateListener(RouteActivity paramRouteActivity) {
		this.activity = paramRouteActivity;
	}

	public void onClick(View paramView) {
		// Repeated quick taps are ignored, so navigation and the analytics event happen once.
		if (!AppUtils.isDoubleClick()) {
			AnalyticsAgent.onEvent(this.activity, "mapNavigator");
			String str = LocationHelper.getLastLocation();
			// The location is expected as "latitude,longitude"; a bad format fails parsing and
			// falls through to the toast.
			String[] arrayOfString = str.split(",");
			// Any failure, such as a short array or a number format error, shows the toast instead
			// of navigating.
			try {
				double d1 = Double.parseDouble(arrayOfString[0]);
				double d2 = Double.parseDouble(arrayOfString[1]);
				double d3 = this.activity.coordinates[0].doubleValue();
				double d4 = this.activity.coordinates[1].doubleValue();
				this.activity.openNavi(paramView, d1, d2, d3, d4);
			} catch (Exception localException) {
				AppUtils.showLongToast(
						this.activity.getApplicationContext(), "导航服务暂时不可用,请稍后...");
			}
		}
	}
}
