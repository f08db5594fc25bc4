/*
 * Choice handler for a city list dialog: the clicked index picks an entry of the activity's cities
 * array, that entry is shown in cityView, and the dialog closes.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class RegisterPwdCityListener implements DialogInterface.OnClickListener {
	final RegisterPwdActivity activity;

	RegisterPwdCityListener(RegisterPwdActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.cityView.setText(this.activity.cities[which]);
		dialog.dismiss();
	}
}
