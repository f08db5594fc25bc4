package zenlador.express.activity.adapter;

import android.widget.TextView;

/**
 * Holds the views of one row of the orders offered for grabbing.
 */
public class TripHolder {
	/**
	 * Refilled by TripAdapter for each row; holds only the last row's views.
	 */
	TextView distance;
	TextView address;
	TextView state;
}
