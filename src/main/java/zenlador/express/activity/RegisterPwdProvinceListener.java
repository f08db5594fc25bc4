/*
 * Choice handler for a province list dialog: the clicked index picks from the activity's provinces
 * array, that entry is shown in provinceView, and the dialog closes.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class RegisterPwdProvinceListener implements
		DialogInterface.OnClickListener {
	final RegisterPwdActivity activity;

	RegisterPwdProvinceListener(RegisterPwdActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.provinceView
				.setText(this.activity.provinces[which]);
		dialog.dismiss();
	}
}
