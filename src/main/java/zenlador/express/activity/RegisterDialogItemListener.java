/*
 * Choice dialog handler that shows the picked company name, then closes the dialog.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class RegisterDialogItemListener implements DialogInterface.OnClickListener {
    final RegisterInfoActivity activity;

	RegisterDialogItemListener(RegisterInfoActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped row, so the dialog items must be in the same order as companyNames.
		activity.companyText.setText(activity.companyNames[which]);
		dialog.dismiss();
	}
}
