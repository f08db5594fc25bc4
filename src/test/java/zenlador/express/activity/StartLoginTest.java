/*
 * Tests that the splash screen routes the user to login or to the screen for the courier's status,
 * and that login by phone and password does the same. Each test starts from LogoActivity, which
 * checks the network and the server's version. The test then takes the screen it started through
 * next(). The fake server's state (the couriers, their status and the current version) is changed
 * between steps to choose the route. Login results are checked through the toast shown, the Intent
 * extra passed on, and the courier saved through CourierApi.
 */
package zenlador.express.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

import zenlador.express.AppTestBase;
import zenlador.express.R;
import zenlador.express.api.CourierApi;
import zenlador.express.common.util.VersionPrefs;
import zenlador.express.model.Courier;

/** The splash screen routes the user, login by phone and password, login's links. */
public class StartLoginTest extends AppTestBase {

	/**
	 * Starts the splash, checks the installed version label "1.0" and returns the screen it routed
	 * to.
	 */
	private Activity splash() {
		Activity logo = start(LogoActivity.class);
		assertEquals("1.0", text(logo, R.id.logoVersionLabel));
		return next();
	}

	/**
	 * Fills both fields and taps login; callers then read the result with next() or awaitToast.
	 */
	private void login(Activity login, String phone, String password) {
		type(login, R.id.register_phone_number, phone);
		type(login, R.id.et_login_pwd, password);
		click(login, R.id.btnLogin);
	}

	@Test
	public void splashWithoutSavedCourierOpensLogin() {
		Activity logo = start(LogoActivity.class);
		assertTrue(next() instanceof LoginActivity);
		assertTrue("the splash leaves the back stack", logo.isFinishing());
	}

	@Test
	public void splashRecordsATenthMinorReleaseAsNewerThanTheNinth() {
		// Installed "1.9" against server "1.10": a plain string comparison would rank "1.10"
		// lower, so this passes only if the version parts are compared as numbers (10 > 9).
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.9";
		server.state().vid = "1.10";
		start(LogoActivity.class);
		assertTrue(next() instanceof LoginActivity);
		assertTrue(VersionPrefs.isNewVersion(app()));
		assertEquals("1.10", VersionPrefs.getNewVersionInfo(app()).getVersionName());
	}

	@Test
	public void splashWithoutNetworkTellsAndOpensLogin() {
		setNetwork(false);
		start(LogoActivity.class);
		assertEquals(app().getString(R.string.network_exception), toast());
		assertTrue(next() instanceof LoginActivity);
	}

	@Test
	public void splashConfirmsSavedCourierAndOpensItsStatusScreen() throws Exception {
		login("13800000004", "abc123");
		// Clears the courier held in memory, so the splash must confirm the saved courier with the
		// server.
		setStatic(zenlador.express.application.SystemApplication.class, "user", null);
		assertTrue(splash() instanceof MainActivity);
		// the server's status counts, not the saved one
		login("13800000001", "abc123");
		// The saved status differs from 2, so reaching RegisterPicActivity shows the splash used
		// the server's status.
		server.state().courier("13800000001").status = 2;
		assertTrue(splash() instanceof RegisterPicActivity);
		assertEquals(2, CourierApi.loadCourier(app()).getStatus());
		// a saved courier the server no longer knows goes to login
		server.state().couriers.remove("13800000001");
		assertTrue(splash() instanceof LoginActivity);
	}

	@Test
	public void loginOpensTheScreenOfTheCouriersStatus() {
		Activity login = splash();
		login(login, "13800000003", "abc123");
		Activity main = next();
		assertTrue(main instanceof MainActivity);
		Courier sent = (Courier) main.getIntent().getSerializableExtra("courier");
		assertEquals("13800000003", sent.getCid());
		assertEquals("13800000003", CourierApi.loadCourier(app()).getCid());
		assertEquals("北京市", CourierApi.loadCourier(app()).getCity());
		login(login, "13800000005", "abc123");
		assertTrue(next() instanceof InformActivity);
		assertEquals(5, CourierApi.loadCourier(app()).getStatus());
	}

	@Test
	public void loginRefusesBadInput() {
		Activity login = splash();
		login(login, "", "abc123");
		awaitToast(app().getString(R.string.no_input_phone));
		login(login, "13800000004", "");
		awaitToast(app().getString(R.string.no_input_pwd));
		login(login, "13800000004", "wrong1");
		awaitToast(app().getString(R.string.pw_error));
		login(login, "13812345678", "abc123");
		awaitToast("该手机号未注册过,请先注册");
		// None of the four refused attempts starts a screen or saves a courier.
		assertEquals(null, peekStarted());
		assertEquals(null, CourierApi.loadCourier(app()));
	}

	@Test
	public void loginLinksAndBack() {
		Activity login = splash();
		click(login, R.id.registerLayout);
		assertTrue(next() instanceof RegisterPwdActivity);
		// The phone typed here is passed on and fills the account field of the reset screen.
		type(login, R.id.register_phone_number, "13800000004");
		click(login, R.id.forgotPwd);
		Activity reset = next();
		assertTrue(reset instanceof ModifyPwdActivity);
		assertEquals("13800000004", text(reset, R.id.modify_pwd_account));
		login.onBackPressed();
		assertTrue(login.isFinishing());
	}
}
