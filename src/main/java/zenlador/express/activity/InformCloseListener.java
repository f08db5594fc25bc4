/*
 * Click listener that finishes InformActivity and does no other cleanup.
 */
package zenlador.express.activity;

import android.view.View;

class InformCloseListener implements View.OnClickListener {

    final InformActivity activity;

    InformCloseListener(InformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
