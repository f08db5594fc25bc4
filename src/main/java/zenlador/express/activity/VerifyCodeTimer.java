/*
 * Count-down for the send-code button. While it runs it shows the seconds left in smaller text and
 * keeps the button disabled; when it ends it restores the label and re-enables the button.
 */
package zenlador.express.activity;

import android.os.CountDownTimer;
import android.util.TypedValue;

class VerifyCodeTimer extends CountDownTimer {
    final ModifyPwdActivity activity;

	VerifyCodeTimer(ModifyPwdActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
        this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		activity.sendCodeButton.setText("获取验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		// Integer division drops the fraction, so 59,400 ms left shows as 59; the total and the
		// tick interval come from the constructor.
		activity.sendCodeButton.setText(millisUntilFinished / 1000 + "秒后\n" + "重新获取");
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setEnabled(false);
	}
}
