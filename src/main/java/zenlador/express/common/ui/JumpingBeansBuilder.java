/*
 * Turns the end of a TextView's text into jumping dots. setTarget normalises the text so it ends
 * in three dots and marks those dots as the range. build then attaches JumpingBeansSpan objects to
 * that range, puts the spanned text into the view and returns a manager that can stop them.
 * setTarget must run before build, because build uses its text and view.
 */
package zenlador.express.common.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class JumpingBeansBuilder {

	private CharSequence text;
	private TextView textView;
	private int startIndex;
	private int endIndex;
	private boolean looping;
	private float amplitude = 0.5F;
	private int duration = 1500;
	private int interval = -1;

	public JumpingBeansManager build() {
		SpannableStringBuilder ssb = new SpannableStringBuilder(this.text);
		JumpingBeansSpan[] spans;
		if (this.looping) {
			if (this.interval == -1) {
				// Without a set interval, the delay step is the duration divided by three per
				// jumping character: 1500 / (3 * 3) = 166 ms for three dots.
				this.interval = (this.duration / ((this.endIndex - this.startIndex) * 3));
			}

			// one span per character so each one jumps with its own delay
			spans = new JumpingBeansSpan[this.endIndex - this.startIndex];

			for (int i = this.startIndex; i < this.endIndex; i++) {
				JumpingBeansSpan span = new JumpingBeansSpan(this.textView,
						this.duration, i - this.startIndex, this.interval,
						this.amplitude);
				ssb.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spans[(i - this.startIndex)] = span;
			}
		} else {
			spans = new JumpingBeansSpan[1];
			JumpingBeansSpan span = new JumpingBeansSpan(this.textView,
					this.duration, 0, 0, this.amplitude);
			spans[0] = span;
			ssb.setSpan(span, this.startIndex, this.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		JumpingBeansManager manager = new JumpingBeansManager(spans, textView);
		this.textView.setText(ssb);
		return manager;
	}

	public JumpingBeansBuilder setTarget(TextView target) {
		if (target == null) {
			throw new NullPointerException("The textView must not be null");
		}
		CharSequence actualText = !TextUtils.isEmpty(target.getText()) ? target
				.getText() : "";
		// A trailing single ellipsis character is removed first, so "Wait…" becomes "Wait" and
		// then "Wait..." below.
		if ((actualText.length() > 0)
				&& (actualText.subSequence(actualText.length() - 1,
						actualText.length()).equals("\u2026"))) {
			actualText = actualText.subSequence(0, actualText.length() - 1);
		}

		// Text shorter than three characters, or not ending in three dots, gets them appended, so
		// empty text becomes "..." with the range 0 to 3.
		if ((actualText.length() < 3)
				|| (!TextUtils.equals(actualText.subSequence(
						actualText.length() - 3, actualText.length()), "..."))) {
			actualText = new SpannableStringBuilder(actualText).append("...");
		}
		this.text = actualText;
		this.looping = true;
		this.textView = target;
		this.startIndex = (actualText.length() - 3);
		this.endIndex = actualText.length();
		return this;
	}
}
