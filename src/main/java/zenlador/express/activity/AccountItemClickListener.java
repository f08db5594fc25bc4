/*
 * Routes taps on the account list: row 0 opens the own-account screen with
 * AccountActivity.maxBalance, the row just after the last account runs checkPayPwd, and each row
 * between opens that account's detail screen.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AccountItemClickListener implements AdapterView.OnItemClickListener {

	final AccountActivity activity;

	AccountItemClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		if (index == 0) {
			activity.intent = new Intent(activity, MyAccountActivity.class);
			activity.intent.putExtra("max_balance", AccountActivity.maxBalance);
			activity.startActivity(activity.intent);
		} else if (index == activity.accounts.size() + 1) {
			activity.checkPayPwd();
		} else {
			activity.intent = new Intent(activity, AccountDetailActivity.class);
			// Rows are shifted by one for the leading row, so row 1 maps to accounts.get(0); with
			// 3 accounts, rows 1 to 3 open details and row 4 reaches checkPayPwd.
			activity.intent.putExtra("account_detail",
					(Serializable) activity.accounts.get(index - 1));
			activity.startActivity(activity.intent);

		}
	}

}
