/*
 * Passes each non-null touch event that the activity reports to the owning GrabFragment's gesture
 * detector; null events are dropped.
 */
package zenlador.express.activity.grab;

import android.view.MotionEvent;

import zenlador.express.activity.MotionEventListener;

/** 监听Activity的触摸事件 */
class ActivityTouchListener implements MotionEventListener {
	final GrabFragment fragment;

	ActivityTouchListener(GrabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleTouch(MotionEvent ev) {
		if (ev != null) {
			fragment.gestureDetector.onTouchEvent(ev);
		}
	}
}
