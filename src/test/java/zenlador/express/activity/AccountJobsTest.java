/*
 * Drives the wallet's payout accounts, withdrawals and rewards against the stub server. Each test
 * starts from a logged-in courier's wallet and follows next() from one screen to the next. It
 * checks the screens' text, the toasts and alerts, the server's courier record and the accounts
 * the phone stores through AccountDao. The accounts, myAccount and cashTo helpers chain the taps
 * that several tests share. Some tests keep the server's state locked while a screen is built, and
 * then check its list without running the main looper.
 */
package zenlador.express.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import zenlador.express.R;
import zenlador.express.boot.AccountDao;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.AccountInfo;

/** Payout accounts, withdrawals and rewards, each job from the app's start. */
public class AccountJobsTest extends WalletTestBase {

	/**
	 * Waits for more than two rows, not for any row. For RICH the full list has three: row 0 opens
	 * the balance screen, row 1 is the bound account, and row 2 leads to binding. A partly filled
	 * list is therefore not taken.
	 */
	AccountActivity accounts(String cid) {
		click(wallet(cid), R.id.wallet_account_item);
		AccountActivity a = (AccountActivity) next();
		await("the accounts", () -> ((ListView) a.findViewById(R.id.account_list)).getCount() > 2);
		return a;
	}

	/**
	 * Reads the accounts saved on the phone afresh on each call, so it sees writes made since the
	 * last call.
	 */
	static List<?> stored() {
		return new AccountDao(app()).loadAccounts();
	}

	static String rowText(Activity a, int list, int position, int id) {
		// Builds the row through the adapter rather than reading the list's children, so it works
		// even where the list has laid out no child views.
		ListView view = (ListView) a.findViewById(list);
		return ((android.widget.TextView) view.getAdapter().getView(position, null, view).findViewById(id)).getText().toString();
	}

	@Test
	public void accountsScreenListsTheBoundAccountsAndKeepsThem() {
		// Only the bound account is kept on the phone: the list shows three rows while one account
		// is stored.
		AccountActivity a = accounts(RICH);
		assertEquals(3, ((ListView) a.findViewById(R.id.account_list)).getCount());
		assertEquals("128.5元", rowText(a, R.id.account_list, 0, R.id.balance));
		assertEquals("支付宝", rowText(a, R.id.account_list, 1, R.id.bank_name));
		assertEquals("zhaoliu@example.com", rowText(a, R.id.account_list, 1, R.id.account_number));
		AccountInfo kept = (AccountInfo) stored().get(0);
		assertEquals(1, stored().size());
		assertEquals("ALIPAY", kept.getAccountType());
		assertEquals("zhaoliu@example.com", kept.getAccountCode());
	}

	@Test
	public void screensWithNoUserAskToLogIn() {
		for (Class<?> screen : new Class<?>[] { AccountActivity.class, MyAccountActivity.class, RewardActivity.class }) {
			// max_balance is passed as the wallet's own start of AccountActivity passes it. Each
			// screen must still end at the re-login message.
			assertAsksToLogIn(new Intent(app(), screen).putExtra("max_balance", 128.5), "账号信息异常，请重新登录");
		}
	}

	/** Each loaded list reaches the list's adapter on the UI thread. */
	@Test
	public void loadedListsChangeOnTheUiThread() throws Exception {
		// Logs in without the main screen, so the screen can be started directly with its extra.
		login(RICH, "abc123");
		AccountActivity a;
		// The state lock is held while the screen is built. assertListKept then waits, with the
		// main looper not run, for message 2000, so the list and its adapter can be compared
		// before the result is applied.
		synchronized (server.state()) {
			a = start(AccountActivity.class, new Intent(app(), AccountActivity.class).putExtra("max_balance", 128.5));
		}
		assertListKept(a.accountHelper, 2000, (ListView) a.findViewById(R.id.account_list));
		// row() taps row 0, which opens MyAccountActivity; its history arrives as message 502.
		row(a, R.id.account_list, 0);
		MyAccountActivity m;
		synchronized (server.state()) {
			m = (MyAccountActivity) next();
		}
		assertListKept(m.refreshHandler, 502, (ListView) m.findViewById(R.id.account_orders));
		click(wallet(RICH), R.id.wallet_reward_item);
		RewardActivity r;
		synchronized (server.state()) {
			r = (RewardActivity) next();
		}
		assertListKept(r.callback, 503, (ListView) r.findViewById(R.id.lv_reward_list));
		// Lets the held reward result through and checks that all three records arrive.
		await("the rewards", () -> r.rewards.size() == 3);
	}

	/** A result that comes after its screen is gone (collected) is dropped. */
	@Test
	public void resultsForAGoneScreenAreDropped() {
		// Each handler is built with no screen and given every message code used here. The test
		// passes if none of them throws.
		Handler[] handlers = { new MyAccountHandler(null), new AccountHandler(null), new WalletHandler(null),
				new ValidatePayPwdHandler(null), new ValidatePwdHandler(null), new SetPayPwdHandler(null),
				new ModifyPayPwdHandler(null), new UnbindingHandler(null), new BindingHandler(null) };
		for (Handler h : handlers) {
			for (int code : new int[] { 502, 1002, 1004, 1007, 2000, 3005 }) {
				h.handleMessage(Message.obtain(h, code));
			}
		}
	}

	/** A record screen opened with no record stays up, empty. */
	@Test
	public void cashDetailWithoutARecord() {
		Intent intent = new Intent(app(), CashDetailActivity.class);
		start(CashDetailActivity.class, intent);
		// The second start reuses the intent with an extra added and covers the first screen. The
		// amount field stays empty because there is no record to show.
		CashDetailActivity c = start(CashDetailActivity.class, intent.putExtra("other", 1));
		assertEquals("", text(c, R.id.cashRecordDetailAmount));
	}

	@Test
	public void bindAnAccount() {
		// Row 2 asks for the pay password before the binding form opens.
		row(accounts(RICH), R.id.account_list, 2);
		payPwd(next(), "135790");
		BindingAccountActivity b = (BindingAccountActivity) next();
		click(b, R.id.bind_submit_button);
		assertEquals("请填写账号", toast());
		type(b, R.id.bind_input, "zl_wx");
		click(b, R.id.bind_submit_button);
		BingingAffirmActivity f = (BingingAffirmActivity) next();
		assertEquals("支付宝", text(f, R.id.account_type));
		click(f, R.id.bind_button);
		// The spinner's default type is the one RICH already has (Alipay), so the server refuses
		// it and the confirm screen is closed with back.
		awaitToast("你已经绑定过该类型的账户");
		click(f, R.id.backLayout);
		assertTrue(f.isFinishing());
		((Spinner) b.findViewById(R.id.bank_spinner)).setSelection(1);
		// Runs the looper so the spinner's new selection, index 1, is seen before the form is
		// submitted again.
		shadowOf(Looper.getMainLooper()).idle();
		click(b, R.id.bind_submit_button);
		f = (BingingAffirmActivity) next();
		assertEquals("微信", text(f, R.id.account_type));
		assertEquals("zl_wx", text(f, R.id.affirm_card_account));
		click(f, R.id.bind_button);
		// The server now holds the WeChat account. The OK in the alert returns to the accounts
		// list, which shows the new account at row 2, and both accounts are stored.
		assertEquals("绑定成功", alert());
		assertEquals("zl_wx", courier(RICH).channels.get("WX"));
		ok();
		Activity a = next();
		assertTrue(a instanceof AccountActivity);
		assertEquals(2, stored().size());
		assertEquals("zl_wx", rowText(a, R.id.account_list, 2, R.id.account_number));
	}

	@Test
	public void accountDetailCallsSupport() {
		row(accounts(RICH), R.id.account_list, 1);
		Activity d = next();
		assertTrue(d instanceof AccountDetailActivity);
		click(d, R.id.call_btn);
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call goes to the same number the button shows.
		assertEquals("tel:" + text(d, R.id.call_btn), call.getDataString());
	}

	@Test
	public void unbindAnAccount() {
		row(accounts(RICH), R.id.account_list, 1);
		Activity d = next();
		click(d, R.id.service_phone);
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The detail's service-phone tap opens a popup, and its get-code button leads to the
		// unbinding screen.
		click(popup.getContentView().findViewById(R.id.btn_get_code));
		UnbindingActivity u = (UnbindingActivity) next();
		click(u, R.id.unbind_code_submit);
		assertEquals("验证码不能为空", toast());
		type(u, R.id.unbind_code_edit, "000000");
		click(u, R.id.unbind_code_submit);
		// A wrong code leaves the server's single channel in place. The pay password, 135790, is
		// then accepted as the code.
		awaitToast("提现密码错误，请重试");
		assertEquals(1, courier(RICH).channels.size());
		type(u, R.id.unbind_code_edit, "135790");
		click(u, R.id.unbind_code_submit);
		assertTrue(next() instanceof AccountActivity);
		assertTrue(courier(RICH).channels.isEmpty());
		assertTrue(stored().isEmpty());
		// With no account left, the list screen offers to bind one at once.
		assertEquals("检测到您还没有绑定任何账户，是否要立刻绑定?", alert());
	}

	MyAccountActivity myAccount(String cid) {
		row(accounts(cid), R.id.account_list, 0);
		MyAccountActivity m = (MyAccountActivity) next();
		// Waits for both the history and the withdrawn total, since they fill separately and the
		// tests read both.
		await("the history and totals", () -> m.records.size() > 0 && text(m, R.id.account_title).length() > 0);
		return m;
	}

	@Test
	public void myAccountShowsBalanceTotalsAndHistory() {
		MyAccountActivity m = myAccount(RICH);
		assertEquals("128.5元", text(m, R.id.account_balance));
		assertEquals("累计收入：42.00元", text(m, R.id.account_fee));
		assertEquals("累计提现：30.00元", text(m, R.id.account_title));
		assertEquals(2, m.records.size());
		assertEquals("交易成功", rowText(m, R.id.account_orders, 1, R.id.pay_status_tv));
		row(m, R.id.account_orders, 0);
		CashDetailActivity c = (CashDetailActivity) next();
		assertEquals("20.0元", text(c, R.id.cashRecordDetailAmount));
		assertEquals("2015-05-28 10:00:00", text(c, R.id.cashRecordDetailTime));
		assertEquals("交易失败", text(c, R.id.cashRecordDetailStatus));
		assertEquals("账户名不符", text(c, R.id.cashRecordDetailRemark));
	}

	/**
	 * Returns the screen the submit opens, which is the pay-password check.
	 */
	private Activity cashTo(CashActivity c, String amount) {
		type(c, R.id.cash_amount_input, amount);
		click(c, R.id.cash_submit_button);
		return next();
	}

	@Test
	public void withdraw() {
		MyAccountActivity m = myAccount(RICH);
		click(m, R.id.withdrawButton);
		CashActivity c = (CashActivity) next();
		// 200 is refused because it exceeds the 128.5 balance passed as the maximum.
		String[][] refused = { { "", "金额输入错误" }, { "200", "本次提现金额超出最大可提现金额" } };
		for (String[] r : refused) {
			type(c, R.id.cash_amount_input, r[0]);
			click(c, R.id.cash_submit_button);
			assertEquals(r[1], alert());
			ok();
		}
		type(c, R.id.cash_amount_input, "28.555");
		// The input keeps at most two decimals: typing "28.555" leaves "28.55".
		assertEquals("28.55", text(c, R.id.cash_amount_input));
		Activity check = cashTo(c, "28.5");
		// The same check screen takes each retry: a wrong password first, then a balance cut to 20
		// (below 28.5), then the restored balance.
		payPwd(check, "000000");
		awaitToast("提现密码验证错误，请重新验证");
		courier(RICH).balance = 20;
		payPwd(check, "135790");
		awaitToast("余额不足，提现失败");
		courier(RICH).balance = 128.5;
		payPwd(check, "135790");
		CashFinishedActivity f = (CashFinishedActivity) next();
		assertEquals("支付宝", text(f, R.id.bankPayName));
		assertEquals("28.5元", text(f, R.id.bankPayAmount));
		// 128.5 − 28.5 = 100 on the server.
		assertEquals(100.0, courier(RICH).balance, 0.001);
		click(f, R.id.cashSubmit);
		WalletActivity w = (WalletActivity) next();
		await("the new balance", () -> "100.0".equals(des(w, R.id.wallet_account_item)));
		// the record in the history, and a second withdrawal the same day
		click(w, R.id.wallet_account_item);
		row(next(), R.id.account_list, 0);
		MyAccountActivity again = (MyAccountActivity) next();
		// The new withdrawal is listed first, making three records. A second withdrawal that day
		// is refused and leaves the balance at 100.
		await("the new record", () -> again.records.size() == 3);
		assertEquals("28.5元", rowText(again, R.id.account_orders, 0, R.id.pay_amount_tv));
		click(again, R.id.withdrawButton);
		payPwd(cashTo((CashActivity) next(), "10"), "135790");
		assertEquals("你今日已经提取过现金，请明天再提现", alert());
		assertEquals(100.0, courier(RICH).balance, 0.001);
	}

	@Test
	public void withdrawWithNoBoundAccount() {
		// POOR has no bound account, so the cash screen alerts and finishes once the alert is
		// confirmed.
		click(wallet(POOR), R.id.wallet_reward_item);
		click(next(), R.id.btn_get_cash);
		CashActivity c = (CashActivity) next();
		assertEquals("你还没有绑定账户，请先绑定！", alert());
		ok();
		assertTrue(c.isFinishing());
	}

	@Test
	public void rewardsShowRecordsTotalsAndDetail() {
		click(wallet(RICH), R.id.wallet_reward_item);
		RewardActivity r = (RewardActivity) next();
		await("the rewards", () -> r.rewards.size() == 3 && text(r, R.id.tv_reward_total).length() > 0);
		assertEquals("累计收入：42.00元", text(r, R.id.tv_reward_status));
		assertEquals("累计提现：30.00元", text(r, R.id.tv_reward_total));
		assertEquals("2015-05-31 17:00:00", rowText(r, R.id.lv_reward_list, 1, R.id.pay_date_tv));
		row(r, R.id.lv_reward_list, 1);
		RewardDetailActivity d = (RewardDetailActivity) next();
		assertEquals("12.0元", text(d, R.id.reward_detail_amount));
		assertEquals("完成订单1007", text(d, R.id.reward_detail_title));
		assertEquals("2015-05-31 17:00:00", text(d, R.id.reward_detail_time));
		assertEquals("1007", text(d, R.id.reward_remark));
	}

	/** The histories' reader: Chinese text that a 4096-byte read splits comes out whole. */
	@Test
	public void historyReaderKeepsTextSplitBetweenReads() throws Exception {
		// Each character is 3 UTF-8 bytes, 12000 bytes in all. 4096 = 3 × 1365 + 1, so the first
		// read ends one byte into the 1366th character.
		String text = "完成订单".repeat(1000);
		assertTrue("garbled", text.equals(AppUtils.readStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)))));
	}
}
