package zenlador.express.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the amount to at most two digits after the decimal point.
 */
class DecimalTextWatcher implements TextWatcher {

	DecimalTextWatcher(CashActivity act) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int dot = s.toString().indexOf('.');
		// Cuts everything after two decimals, e.g. "12.345" becomes "12.34"; text without a dot is
		// left alone.
		if (dot >= 0 && s.length() > dot + 3) {
			s.delete(dot + 3, s.length());
		}
	}

}
