/*
 * Closes the given popup if it is still showing when run; showPopup posts it 1.5 seconds after
 * showing the popup.
 */
package zenlador.express.activity.grab;

import android.widget.PopupWindow;

/**
 * 抢单回调的弹出提示关闭任务
 */
class PopupDismissTask implements Runnable {
	final GrabFragment fragment;

	private final PopupWindow popup;

	PopupDismissTask(GrabFragment fragment, PopupWindow popup) {
		this.fragment = fragment;
		this.popup = popup;
	}

	@Override
	public void run() {
		if (popup.isShowing()) {
			popup.dismiss();
		}

	}
}
