/*
 * Counts down to the next order refresh in GrabFragment's countdown text, showing the whole
 * seconds left on each tick and restoring the hint string when it ends.
 */
package zenlador.express.activity.grab;

import android.os.CountDownTimer;
import android.text.Html;

import zenlador.express.R;

/**
 * 抢单倒计时
 */
class GrabCountdown extends CountDownTimer {
	final GrabFragment fragment;

	GrabCountdown(GrabFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	/**
	 * 倒计时结束后恢复提示文字。
	 */
	@Override
	public void onFinish() {
		fragment.countdownText.setText(fragment
				.getString(R.string.fragment_grab_hint));
	}

	/** 倒计时时每秒更新一次 */
	@Override
	public void onTick(long millisUntilFinished) {
		if (fragment.countdownText != null) {
			fragment.countdownText
					.setText(Html
							.fromHtml("离刷单还有 <font color=#35A6E1>" + millisUntilFinished / 1000
									+ "</font> 秒"));
		}
	}
}
