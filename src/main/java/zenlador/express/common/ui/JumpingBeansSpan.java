package zenlador.express.common.ui;

import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Lifts the characters it covers in a loop: each loop of loopDuration ms starts with a jump that
 * takes the animatedRange fraction of the loop. position * waveCharDelayMs delays the start, so
 * neighbouring spans jump one after another. stopJumping() stops it.
 */
final class JumpingBeansSpan extends MetricAffectingSpan implements ValueAnimator.AnimatorUpdateListener
{
	/**
	 * Weak, so the endless animator does not keep the view alive; a cleared view stops the jumping
	 * at the next frame.
	 */
	private final WeakReference<TextView>	textViewRef;
	private final ValueAnimator			animator;
	private int							shift;

	JumpingBeansSpan(TextView textView, int loopDuration, int position, int waveCharDelayMs, float animatedRange)
	{
		textViewRef = new WeakReference<TextView>(textView);
		// Half the ascent upwards, then back to the baseline.
		int height = (int) (textView.getPaint().ascent() / 2);
		animator = ValueAnimator.ofInt(0, height, 0);
		animator.setDuration(loopDuration);
		// e.g. position 2 with 100 ms starts 200 ms late; the delay applies only before the first
		// loop.
		animator.setStartDelay(waveCharDelayMs * position);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new JumpInterpolator(this, animatedRange));
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		TextView textView = textViewRef.get();
		if (textView == null)
		{
			stopJumping();
			return;
		}
		shift = (Integer) animation.getAnimatedValue();
		textView.invalidate();
	}

	@Override
	public void updateMeasureState(TextPaint tp)
	{
		// The same shift goes to both measuring and drawing, so layout and painted text agree.
		tp.baselineShift += shift;
	}

	@Override
	public void updateDrawState(TextPaint tp)
	{
		tp.baselineShift += shift;
	}

	/**
	 * Stops the jumping and puts the characters back on the baseline.
	 */
	void stopJumping()
	{
		animator.removeAllUpdateListeners();
		animator.cancel();
		// The characters drop back at the next redraw; nothing here invalidates the view.
		shift = 0;
	}
}
