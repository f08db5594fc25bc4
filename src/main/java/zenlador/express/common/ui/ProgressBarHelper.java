/*
 * Keeps one large spinner in static fields. createProgressBar adds it, hidden, to the center of an
 * activity's content frame; show makes it visible; hide sets it gone and forgets it. After hide,
 * show does nothing until createProgressBar runs again.
 */
package zenlador.express.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressBarHelper
{
	private static ProgressBar			progressBar;
	private static FrameLayout			container;
	private static AnimationDrawable	animation;

	public static ProgressBar createProgressBar(Context context)
	{
		// The context must be an Activity, since it is cast to one to find its content frame.
		container = (FrameLayout) ((Activity) context).findViewById(android.R.id.content);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLargeInverse);
		progressBar.setLayoutParams(params);
		container.addView(progressBar);
		progressBar.setVisibility(View.INVISIBLE);
		return progressBar;
	}

	public static void show()
	{
		if (progressBar != null)
		{
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public static void hide()
	{
		if (progressBar != null)
		{
			// The bar stays attached to its layout and is only gone, so a later create adds
			// another one.
			progressBar.setVisibility(View.GONE);
			progressBar = null;
		}

		if (container != null)
		{
			container = null;
		}
		if (animation != null && animation.isRunning())
		{
			animation.stop();
			animation = null;
		}
	}
}
