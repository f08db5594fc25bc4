/*
 * Close listener that finishes IntructionActivity and then calls releaseWebView. finish only
 * schedules teardown, so the release still runs.
 */
package zenlador.express.activity;

import android.view.View;

class IntructionCloseListener implements View.OnClickListener {

    final IntructionActivity activity;

    IntructionCloseListener(IntructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.releaseWebView();
    }
}
