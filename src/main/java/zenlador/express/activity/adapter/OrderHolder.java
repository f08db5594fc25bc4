package zenlador.express.activity.adapter;

import android.widget.TextView;

import zenlador.express.common.ui.CircleImageWithTextView;

/**
 * Holds the views of one row of the courier's current orders.
 */
public class OrderHolder {
	/**
	 * Set anew by the adapter for each row it builds.
	 */
	CircleImageWithTextView logo;
	TextView name;
	TextView time;
	TextView address;
}
