/*
 * Dialog listener that only dismisses the dialog, keeping the user on ModifyPayPwdActivity.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class ModifyPayPwdDismissListener implements DialogInterface.OnClickListener {

    final ModifyPayPwdActivity activity;

    ModifyPayPwdDismissListener(ModifyPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
