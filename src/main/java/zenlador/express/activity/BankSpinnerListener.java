/*
 * Spinner listener that writes the selected entry's text into BindingAccountActivity.payType, so
 * the activity reads the current choice from that field rather than from the spinner.
 */
package zenlador.express.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the pay type name chosen in the spinner.
 */
class BankSpinnerListener implements AdapterView.OnItemSelectedListener {
	final BindingAccountActivity activity;

	BankSpinnerListener(BindingAccountActivity act) {
		activity = act;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.payType = parent.getItemAtPosition(position).toString();
	}

	/**
	 * With no selection, payType keeps its previous value.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
