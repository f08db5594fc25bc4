/*
 * Drives the wallet and pay-password screens through the app as a user would, using
 * WalletTestBase's helpers to open screens, type, tap and read alerts and toasts, and the stub
 * server's state to check what was stored. Courier RICH has a pay password and POOR has none,
 * which gives the two paths. Each test starts from the wallet or from a bare intent and follows
 * next() from screen to screen, so the order of taps matters. Pay passwords are compared on the
 * server as digests made by State.md5.
 */
package zenlador.express.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import stubserver.State;
import zenlador.express.R;
import zenlador.express.common.ui.WalletClickView;

/** The wallet and the pay password, each job from the app's start. */
public class PayPwdJobsTest extends WalletTestBase {

	@Test
	public void walletShowsTheServersFiguresAndOpensItsItems() {
		WalletActivity w = wallet(RICH);
		// The four figures come from the server's record for RICH and are read from each item's
		// description text.
		assertEquals("128.5", des(w, R.id.wallet_account_item));
		assertEquals("96", des(w, R.id.wallet_qq_item));
		assertEquals("3", des(w, R.id.wallet_redeem_item));
		assertEquals("12", des(w, R.id.wallet_open_wallet_item));
		// Each of these three items answers with an alert holding the same number rather than a
		// new screen, and ok() closes it before the next tap.
		for (int item : new int[] { R.id.wallet_qq_item, R.id.wallet_open_wallet_item, R.id.wallet_redeem_item }) {
			click(w, item);
			assertTrue(alert().contains("123456789"));
			ok();
		}
		click(w, R.id.wallet_account_item);
		assertStarted(AccountActivity.class);
		click(w, R.id.wallet_reward_item);
		assertStarted(RewardActivity.class);
		click(w, R.id.wallet_setting_item);
		assertStarted(WalletSafeActivity.class);
	}

	@Test
	public void walletItemBuiltInCodeTakesItsFigure() {
		// Both constructors must keep a figure set in code: the one-argument form and the
		// three-argument form with null attributes.
		for (WalletClickView item : new WalletClickView[] { new WalletClickView(app()), new WalletClickView(app(), null, 0) }) {
			item.setDes("128.5");
			assertEquals("128.5", item.getDes());
		}
	}

	@Test
	public void firstPayPasswordFromTheAccountsScreen() {
		click(wallet(POOR), R.id.wallet_account_item);
		next();
		assertEquals("检测到您还没有绑定任何账户，是否要立刻绑定?", alert());
		ok();
		// After the alert, the login password is checked first: a wrong one keeps the screen with
		// a toast, and "abc123" opens the pay-password setup.
		Activity check = next();
		assertTrue(check instanceof ValidatePwdActivity);
		type(check, R.id.verify_input_pwd, "abc124");
		click(check, R.id.verify_pwd_button);
		awaitToast("密码错误,请重新验证");
		type(check, R.id.verify_input_pwd, "abc123");
		click(check, R.id.verify_pwd_button);
		SetPayPwdActivity set = (SetPayPwdActivity) next();
		// Each pair holds a refused password and the toast it must raise: five digits are too
		// short, and six equal digits are refused.
		String[][] rejected = { { "12345", "密码太短了" }, { "111111", "为了你的密码，密码不能是相同数字" } };
		for (String[] r : rejected) {
			type(set, R.id.set_pay_password_edit, r[0]);
			click(set, R.id.confirm_info_btn);
			assertEquals(r[1], toast());
		}
		// Nothing reaches the server until a valid password is confirmed.
		assertNull(courier(POOR).payPwMd5);
		type(set, R.id.set_pay_password_edit, "246810");
		click(set, R.id.confirm_info_btn);
		assertEquals("提现密码设置成功,返回绑定账户", alert());
		assertEquals(State.md5("246810"), courier(POOR).payPwMd5);
		ok();
		Intent back = started();
		assertEquals(WalletActivity.class.getName(), back.getComponent().getClassName());
		// The way back to the wallet carries FLAG_ACTIVITY_CLEAR_TOP, so the screens in between
		// are dropped from the stack.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void changePayPassword() {
		click(wallet(RICH), R.id.wallet_setting_item);
		click(next(), R.id.wallet_safe_payset);
		Activity check = next();
		// The check asks for the current pay password; a wrong one keeps the screen and shows a
		// toast.
		payPwd(check, "000000");
		awaitToast("提现密码验证错误，请重新验证");
		payPwd(check, "135790");
		ModifyPayPwdActivity m = (ModifyPayPwdActivity) next();
		type(m, R.id.modify_pay_password, "975310");
		// The confirmation differs only in its last digit, so the mismatch toast shows and nothing
		// is saved.
		type(m, R.id.modify_paypwd_confirm, "975311");
		click(m, R.id.submit_modify_button);
		assertEquals("两次输入不一致，请检查", toast());
		type(m, R.id.modify_paypwd_confirm, "975310");
		click(m, R.id.submit_modify_button);
		assertStarted(WalletActivity.class);
		assertEquals(State.md5("975310"), courier(RICH).payPwMd5);
	}

	@Test
	public void resetForgottenPayPassword() {
		click(wallet(RICH), R.id.wallet_setting_item);
		click(next(), R.id.wallet_safe_accountset);
		Activity check = next();
		// A forgotten pay password is reset after the login password check, on the same setup
		// screen used the first time.
		type(check, R.id.verify_input_pwd, "abc123");
		click(check, R.id.verify_pwd_button);
		SetPayPwdActivity set = (SetPayPwdActivity) next();
		type(set, R.id.set_pay_password_edit, "864200");
		click(set, R.id.confirm_info_btn);
		assertEquals("重设提现密码成功", alert());
		assertEquals(State.md5("864200"), courier(RICH).payPwMd5);
		ok();
		assertStarted(WalletActivity.class);
	}

	@Test
	public void walletWithNoUserAsksToLogIn() {
		assertAsksToLogIn(new Intent(app(), WalletActivity.class), "账号异常，请重新登录");
	}

	/** With no pay password set, the check offers to set one. */
	@Test
	public void payPasswordCheckFindsNone() {
		click(wallet(POOR), R.id.wallet_setting_item);
		click(next(), R.id.wallet_safe_payset);
		// POOR has no pay password, so any entry leads to the offer to set one.
		payPwd(next(), "135790");
		assertEquals("检测到您还没有设置提现密码，是否设置？", alert());
		ok();
		Activity check = next();
		assertTrue(check instanceof ValidatePwdActivity);
		type(check, R.id.verify_input_pwd, "abc123");
		click(check, R.id.verify_pwd_button);
		// The setup screen reached by this path is started with operatorAim "5".
		assertEquals("5", ((SetPayPwdActivity) next()).operatorAim);
	}
}
