/*
 * Button listener for the update dialog's neutral button: it saves false for the
 * need-check-new-version setting and then closes the dialog.
 */
package zenlador.express.common.ui;

import android.content.Context;
import android.content.DialogInterface;

import zenlador.express.common.util.VersionPrefs;

class NoRemindClickListener implements DialogInterface.OnClickListener
{

	private final Context	context;

	NoRemindClickListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		VersionPrefs.setNeedCheckNewVersion(context, false);
		dialog.dismiss();
	}
}
