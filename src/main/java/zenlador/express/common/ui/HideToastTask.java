/*
 * Cancels ToastUtil's shared toast and clears the shared message view when its text is empty.
 */
package zenlador.express.common.ui;

import android.text.TextUtils;

class HideToastTask implements Runnable
{

	@Override
	public void run()
	{
		ToastUtil.toast.cancel();
		if (ToastUtil.messageView != null)
		{
			if (TextUtils.isEmpty(ToastUtil.messageView.getText()))
				ToastUtil.messageView = null;
		}
	}

}
