/*
 * Mirrors the phone field into LoginActivity.phone after every edit, trimmed of surrounding
 * whitespace, so the activity holds the current number without reading the view.
 */
package zenlador.express.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {

	final LoginActivity activity;

	PhoneTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.activity.phone = s.toString().trim();
	}
}
