package zenlador.express.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one row of the withdrawal and reward lists.
 */
public class RecordHolder {
	/**
	 * Set by CashRecordAdapter.row for each row; later rows overwrite these fields.
	 */
	ImageView logo;
	TextView amount;
	TextView time;
	TextView state;
}
