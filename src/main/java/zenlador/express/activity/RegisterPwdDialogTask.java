/*
 * Runnable that shows the already-registered dialog on the password registration activity when it
 * is run.
 */
package zenlador.express.activity;

import zenlador.express.common.ui.DialogUtils;

class RegisterPwdDialogTask implements Runnable {
	final RegisterPwdActivity activity;

	RegisterPwdDialogTask(RegisterPwdActivity activity) {
		this.activity = activity;
	}

	public void run() {
		DialogUtils.showAlreadyRegisteredDialog(this.activity);
	}
}
