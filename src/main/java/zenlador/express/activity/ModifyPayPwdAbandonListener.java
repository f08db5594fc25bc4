/*
 * Dialog listener that abandons the pay-password change. It dismisses the dialog and opens
 * WalletActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing wallet
 * screen in the task.
 */
package zenlador.express.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ModifyPayPwdAbandonListener implements DialogInterface.OnClickListener {

    final ModifyPayPwdActivity activity;

    ModifyPayPwdAbandonListener(ModifyPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity, WalletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
