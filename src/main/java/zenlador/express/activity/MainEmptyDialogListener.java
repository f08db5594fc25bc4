/*
 * Dialog button listener for MainActivity with an empty onClick, so the press has no effect of its
 * own.
 */
package zenlador.express.activity;

import android.content.DialogInterface;

class MainEmptyDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainEmptyDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
