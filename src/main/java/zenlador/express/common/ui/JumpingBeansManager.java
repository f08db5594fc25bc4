/*
 * Stops dots made by JumpingBeansBuilder: stop halts every span, then rewrites the view's text
 * without the jumping spans. Because the view is held weakly, the manager does not keep it alive,
 * and stop skips the text step once the view is gone.
 */
package zenlador.express.common.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class JumpingBeansManager {

	final private WeakReference viewRef;
	private JumpingBeansSpan[] spans;

	JumpingBeansManager(JumpingBeansSpan[] spans, TextView textView) {
		this.spans = spans;
		viewRef = new WeakReference(textView);
	}

	private static CharSequence stripJumpingSpans(Spanned text) {
		// Other spans are copied over with their original start, end and flags, so only the
		// jumping ones are lost.
		SpannableStringBuilder ssb = new SpannableStringBuilder(text.toString());

		Object[] spans = text.getSpans(0, text.length(), Object.class);
		for (Object span : spans) {
			if (!(span instanceof JumpingBeansSpan)) {
				ssb.setSpan(span, text.getSpanStart(span),
						text.getSpanEnd(span), text.getSpanFlags(span));
			}
		}

		return ssb;
	}

	public void stop() {
		for (JumpingBeansSpan span : this.spans) {
			if (span != null) {
				span.stopJumping();
			}
		}

		TextView textView = (TextView) this.viewRef.get();
		if (textView != null) {
			CharSequence text = textView.getText();
			if ((text instanceof Spanned))
				textView.setText(stripJumpingSpans((Spanned) text));
		}
	}
}
