/*
 * Copies each touch on the order list to GrabFragment's gesture detector so that swipes on the
 * list can be recognised.
 */
package zenlador.express.activity.grab;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/** 将列表的触摸事件交给手势检测器 */
class FragmentTouchListener implements OnTouchListener {
	final GrabFragment fragment;

	FragmentTouchListener(GrabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.gestureDetector.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the list still scrolls and handles row
		// clicks.
		return false;
	}
}
