/*
 * Spinner listener that copies the chosen account name into CashActivity.payType by looking up the
 * position in the activity's accountNames array.
 */
package zenlador.express.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the name of the account chosen for the withdrawal.
 */
class CashSpinnerListener implements AdapterView.OnItemSelectedListener {
	final CashActivity activity;

	CashSpinnerListener(CashActivity act) {
		activity = act;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Assumes accountNames lists the spinner's items in the same order, so position 0 maps to
		// accountNames[0].
		activity.payType = activity.accountNames[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
