/*
 * Click handler that closes the route screen by finishing its activity.
 */
package zenlador.express.activity;

import android.view.View;

class RouteCloseListener implements View.OnClickListener {
	final RouteActivity activity;

	RouteCloseListener(RouteActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
