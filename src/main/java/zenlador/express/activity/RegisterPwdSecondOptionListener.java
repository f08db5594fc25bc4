package zenlador.express.activity;

import android.content.DialogInterface;

/**
 * City picker: the clicked index selects from cities, so the array must match the dialog's item
 * order.
 */
class RegisterPwdSecondOptionListener implements DialogInterface.OnClickListener {
	final RegisterPwdActivity activity;

	RegisterPwdSecondOptionListener(RegisterPwdActivity paramRegisterPwdActivity) {
		this.activity = paramRegisterPwdActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.activity.cityView.setText(this.activity.cities[paramInt]);
		paramDialogInterface.dismiss();
	}
}
