/*
 * Eases from 0 to 1 along half a cosine wave over inputs 0 to maxRange, then stays at 1. For
 * example, with maxRange 0.5, input 0.25 gives 0.5.
 */
package zenlador.express.common.ui;

import android.animation.TimeInterpolator;

class JumpInterpolator implements TimeInterpolator
{
	final JumpingBeansSpan	span;

	public JumpInterpolator(JumpingBeansSpan span, float range)
	{
		this.span = span;
		maxRange = Math.abs(range);
	}

	private float	maxRange;

	@Override
	public float getInterpolation(float input)
	{
		if (input <= maxRange)
		{
			return ((float) (Math.cos((1.0f + input / maxRange) * Math.PI) / 2.0f)) + 0.5f;
		}
		return 1f;
	}
}
