package zenlador.express.activity;

import android.text.TextUtils;
import android.view.View;

import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.helper.AppUtils;

/**
 * Validates the login password. Repeated taps and empty input are ignored before the thread
 * starts.
 */
class ValidatePwdClickListener implements View.OnClickListener {
	final ValidatePwdActivity activity;
	ValidatePwdClickListener(ValidatePwdActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View view) {
		// Taps that AppUtils.isDoubleClick reports as double clicks are dropped, so two validation
		// threads do not start.
		if(!AppUtils.isDoubleClick()){
			final String password = activity.pwdEdit.getText().toString().trim();
			// Whitespace-only input counts as empty because of the trim above.
			if(TextUtils.isEmpty(password)){
				AppUtils.showLongToast(activity.getApplicationContext(), "请先输入登录密码");
				return;
			}
			ProgressDialogHelper.show(activity, "正在验证...",false);
			new ValidatePwdThread(this, password).start();
		}
	}

}
