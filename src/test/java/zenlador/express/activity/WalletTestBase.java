package zenlador.express.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import zenlador.express.AppTestBase;
import zenlador.express.R;

/** Helpers of the wallet tests: the way from the app's start to the wallet, dialogs and started screens. */
abstract class WalletTestBase extends AppTestBase {
	static final String RICH = "13800000004", POOR = "13900000004";

	/** From the app's start (the courier logged in) through the profile to the loaded wallet. */
	WalletActivity wallet(String cid) {
		click(main(cid), R.id.mainMine);
		click(next(), R.id.user_info_wallet_container);
		WalletActivity wallet = (WalletActivity) next();
		// the figures are shown a moment after walletInfo is set, and the dialog may close in between
		await("the wallet", () -> !des(wallet, R.id.wallet_account_item).isEmpty()
				&& !(dialog() instanceof ProgressDialog));
		return wallet;
	}

	/** Waits for a message dialog (not a progress dialog) and returns its text. */
	static String alert() {
		// ProgressDialog extends AlertDialog, so it has to be ruled out explicitly.
		await("a message dialog", () -> dialog() instanceof AlertDialog && !(dialog() instanceof ProgressDialog));
		return String.valueOf(shadowOf((AlertDialog) dialog()).getMessage());
	}

	/** Taps a button of the message dialog. */
	static void press(int which) {
		// Waits for the dialog first, so the button exists when it is tapped.
		alert();
		click(((AlertDialog) dialog()).getButton(which));
	}

	static void ok() {
		press(DialogInterface.BUTTON_POSITIVE);
	}

	static void assertStarted(Class<?> cls) {
		assertEquals(cls.getName(), started().getComponent().getClassName());
	}

	static String des(Activity a, int item) {
		return ((TextView) a.findViewById(item).findViewById(R.id.tv_wallte_des)).getText().toString();
	}

	/** Types the password into the pay-password check and submits it. */
	static void payPwd(Activity check, String pwd) {
		assertTrue(check instanceof ValidatePayPwdActivity);
		type(check, R.id.pay_input_pwd, pwd);
		click(check, R.id.pay_pwd_button);
	}

	/** Opens the screen with nobody logged in: it asks to log in again, and no app thread fails. */
	void assertAsksToLogIn(Intent screen, String message) {
		// crashes collects the exceptions thrown on app threads; the list must stay empty.
		assertEquals(List.of(), crashes(() -> {
			build(screen);
			// 500 ms gives the screen's background work time to fail, if it is going to.
			pass(500);
		}));
		assertEquals(message, dialogMessage());
	}

	/** Taps a row of a list as a user would. */
	static void row(Activity a, int list, int position) {
		ListView view = (ListView) a.findViewById(list);
		await("row " + position, () -> view.getCount() > position);
		// Builds the row view just as the list would and passes the position as the id as well.
		assertTrue(view.performItemClick(view.getAdapter().getView(position, null, view), position, position));
		// Runs the work the click posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
