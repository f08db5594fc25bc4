package zenlador.express.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Row 0 is a fixed header, rows 1 to size map to accounts[index-1], and row size+1 is a trailing
 * add entry.
 */
class AccountItemClickListener implements AdapterView.OnItemClickListener {

	final AccountActivity account;

	AccountItemClickListener(AccountActivity account) {
		this.account = account;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int index, long id) {
		if (index == 0) {
			account.intent = new Intent(account, MyAccountActivity.class);
			account.intent.putExtra("max_balance", AccountActivity.maxBalance);
			account.startActivity(account.intent);
		} else if (index == account.accounts.size() + 1) {
			// Adding an account first requires the pay password check.
			account.checkPayPwd();
		} else {
			account.intent = new Intent(account, AccountDetailActivity.class);
			account.intent.putExtra("account_detail",
					(Serializable) account.accounts.get(index - 1));
			account.startActivity(account.intent);

		}
	}

}
