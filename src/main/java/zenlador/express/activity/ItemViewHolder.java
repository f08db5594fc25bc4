/*
 * Holds the icon, bank name and account number views of one account row built by
 * WalletItemAdapter.
 */
package zenlador.express.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
}
