/*
 * Closes the account detail popup when a back key event reaches the view.
 */
package zenlador.express.activity;

import android.view.KeyEvent;
import android.view.View;

// 返回键监听器
class BackKeyListener implements View.OnKeyListener {

	final AccountDetailActivity activity;

	BackKeyListener(AccountDetailActivity act) {
		activity = act;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.dismissPopup();
		}
		// Returning false leaves the event unconsumed, so normal back handling still runs after
		// the popup closes.
		return false;
	}
}
