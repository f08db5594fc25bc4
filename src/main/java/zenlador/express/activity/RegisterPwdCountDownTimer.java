/*
 * Count-down that locks the get-code button between requests: each tick shows the whole seconds
 * left in a smaller two-line label and keeps the button disabled, and finishing restores the
 * normal label, the 16sp size and the enabled state.
 */
package zenlador.express.activity;

import android.os.CountDownTimer;

class RegisterPwdCountDownTimer extends CountDownTimer {

	final RegisterPwdActivity registerPwdActivity;
	
    RegisterPwdCountDownTimer(final RegisterPwdActivity registerPwdActivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.registerPwdActivity = registerPwdActivity;
    }

    public void onFinish()
    {
	registerPwdActivity.getCodeButton.setClickable(true);
	registerPwdActivity.getCodeButton.setEnabled(true);
	// Unit 2 is scaled pixels, the same unit onTick uses for its 12sp label.
	registerPwdActivity.getCodeButton.setTextSize(2, 16F);
	registerPwdActivity.getCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
    }

    public void onTick(long millisUntilFinished)
    {
	registerPwdActivity.getCodeButton.setTextSize(2, 12F);
	// Integer division drops the fraction, so 59,800 ms left shows 59.
	registerPwdActivity.getCodeButton.setText((new StringBuilder(String.valueOf(millisUntilFinished / 1000L))).append("\u79D2\u540E\n\u91CD\u65B0\u83B7\u53D6").toString());
	registerPwdActivity.getCodeButton.setClickable(true);
	registerPwdActivity.getCodeButton.setEnabled(false);
    }
}
