package zenlador.express.activity.adapter;

import android.widget.TextView;

import zenlador.express.common.ui.CircleImageWithTextView;

/**
 * Holds the views of one row of the courier's finished (history) orders.
 */
public class PaidOrderHolder {
	CircleImageWithTextView logo;
	TextView name;
	TextView time;
	TextView address;
}
