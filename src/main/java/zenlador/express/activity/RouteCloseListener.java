package zenlador.express.activity;

import android.view.View;

/**
 * Closes the route page.
 */
class RouteCloseListener implements View.OnClickListener {
	final RouteActivity activity;

	RouteCloseListener(RouteActivity paramRouteActivity) {
		this.activity = paramRouteActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
