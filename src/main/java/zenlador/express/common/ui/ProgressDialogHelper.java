/*
 * Keeps at most one spinner progress dialog in a static field; show closes any dialog still
 * showing before it opens the new one.
 */
package zenlador.express.common.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper
{

	private static ProgressDialog	progressDialog;
	private static String			defaultMessage	= "正在提交";

	public static void dismiss()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	public static void show(Context context, String msg, boolean cancelable)
	{
		dismiss();
		progressDialog = new ProgressDialog(context);
		String message = defaultMessage;
		// A null message falls back to the default submitting text.
		if (msg != null)
		{
			message = msg;
		}
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		// Touches outside the dialog never cancel it; only the cancelable flag lets the back key
		// close it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
}
