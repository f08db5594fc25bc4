package zenlador.express.activity;

import android.content.DialogInterface;

/**
 * Province picker: the clicked index selects from provinces, so the array must match the dialog's
 * item order.
 */
class RegisterPwdFirstOptionListener implements
		DialogInterface.OnClickListener {
	final RegisterPwdActivity activity;

	RegisterPwdFirstOptionListener(RegisterPwdActivity paramRegisterPwdActivity) {
		this.activity = paramRegisterPwdActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.activity.provinceView
				.setText(this.activity.provinces[paramInt]);
		paramDialogInterface.dismiss();
	}
}
