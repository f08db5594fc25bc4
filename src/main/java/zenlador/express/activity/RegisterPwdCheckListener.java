/*
 * Change listener that copies a compound button's checked state onto the activity's
 * agreementCheckBox, so the box follows whichever button this listener is attached to.
 */
package zenlador.express.activity;

import android.widget.CompoundButton;

class RegisterPwdCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final RegisterPwdActivity activity;

	RegisterPwdCheckListener(RegisterPwdActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		this.activity.agreementCheckBox.setChecked(isChecked);
	}
}
