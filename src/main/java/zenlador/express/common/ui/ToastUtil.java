/*
 * Shows messages in one reused custom toast at the bottom of the screen. Each call replaces the
 * text and restarts a timer whose HideToastTask cancels the toast after the given number of
 * milliseconds.
 */
package zenlador.express.common.ui;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import zenlador.express.R;

public class ToastUtil
{
	static Toast			toast		= null;
	private static LayoutInflater	inflater	= null;
	private static View				toastView	= null;
	static TextView					messageView;
	/**
	 * Created when the class loads, so it posts to the looper of the thread that first uses
	 * ToastUtil.
	 */
	private static Handler			handler		= new Handler();
	private static Runnable			hideTask	= new HideToastTask();

	public static void showToast(Context context, String message, int time)
	{
		// The pending hide is removed first, so a call at 1000 ms with time 3000 moves the hide to
		// 4000 ms.
		if (hideTask != null)
			handler.removeCallbacks(hideTask);
		if (inflater == null)
		{
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			toastView = inflater.inflate(R.layout.widget_toast_view, null);
		}
		if (null == toast)
		{
			messageView = (TextView) toastView.findViewById(R.id.toast_view_text);
			messageView.setText(message);
			toast = new Toast(context);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM, 0, 150);
			toast.setView(toastView);
		}
		else
		{
			messageView.setText(message);
		}
		handler.postDelayed(hideTask, time);
		toast.show();

	}

}
