/*
 * Callback through which an owner hands MotionEvents to a touch handler.
 */
package zenlador.express.activity;

import android.view.MotionEvent;

public interface MotionEventListener {
    void handleTouch(MotionEvent e);
}
