/*
 * Dialog button listener for MainActivity that stops the application's location service with true.
 * It ignores the dialog and which values.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

import zenlador.express.application.SystemApplication;

class MainDialogConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainDialogConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((SystemApplication) this.activity.getApplication()).stopLocationService(true);
    }
}
