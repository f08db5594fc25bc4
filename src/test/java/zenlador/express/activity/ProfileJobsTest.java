/*
 * Runs the profile, settings, about, feedback, invite and debug screens end to end against the
 * stub server, logged in as courier CID, and checks both the screens and the server's stored
 * state. Private helpers open the profile from the main screen's tab and settings from the
 * profile, read or press the last showing dialog, and stage package info so a downloaded APK is
 * accepted or refused by its signature. Server replies arrive asynchronously and are polled with
 * await, while local checks such as empty input answer at once with a toast.
 */
package zenlador.express.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zxing.qrcode.QrBitmapUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import zenlador.express.AppTestBase;
import zenlador.express.R;
import zenlador.express.api.CourierApi;
import zenlador.express.api.PublicUtil;
import zenlador.express.common.ui.CircleImageWithTextView;
import zenlador.express.common.util.VersionPrefs;
import zenlador.express.debug.activity.DebugActivity;

/** The jobs of the profile, settings, info, feedback and invite screens, from the app's start. */
public class ProfileJobsTest extends AppTestBase {
	/**
	 * The preset courier every test here logs in as; its profile fields are the ones the first
	 * test reads back.
	 */
	static final String CID = "13800000004";

	/**
	 * Each call starts the main screen anew for CID and taps the profile tab.
	 */
	private UserInfoActivity profile() {
		click(main(CID), R.id.mainMine);
		return (UserInfoActivity) next();
	}

	private SettingActivity settings() {
		click(profile(), R.id.user_info_setting_container);
		return (SettingActivity) next();
	}

	private static State.Courier courier() {
		return courier(CID);
	}

	/** The last dialog if it is showing and is not a progress dialog. */
	private static AlertDialog alert() {
		Dialog d = dialog();
		// A ProgressDialog is also an AlertDialog, so it is excluded here; callers get null both
		// when nothing shows and when only a progress dialog shows.
		return d instanceof AlertDialog && !(d instanceof ProgressDialog) ? (AlertDialog) d : null;
	}

	/** Taps a button of the showing dialog. */
	private static void press(int button) {
		// Fails with a NullPointerException when no alert shows, so a missing dialog stops the
		// test at once.
		click(alert().getButton(button));
	}

	private static String progressMessage(ProgressDialog d) {
		// String.valueOf turns a null message into "null", so equals and startsWith inside awaits
		// never throw.
		return String.valueOf(shadowOf(d).getMessage());
	}

	private static String startedClass() {
		return started().getComponent().getClassName();
	}

	/** Waits for the installer to be asked for the downloaded APK; checks the file holds the served APK. */
	private static void assertInstallAsked() throws Exception {
		Intent install = started();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's data is a file path, and that file's bytes must equal the APK the
		// stub server serves.
		assertArrayEquals(server.state().apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	/** The package manager reads the file at path as this app, signed by the given key (the app by "0a0b"). */
	private static void apkSignedBy(String path, String key) throws Exception {
		PackageManager pm = app().getPackageManager();
		// The app's own package is given signature "0a0b" and the archive at path the given key,
		// so any key other than "0a0b" gives the archive a signer that differs from the app's.
		shadowOf(pm).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[] { new Signature("0a0b") };
		PackageInfo archive = new PackageInfo();
		archive.packageName = app().getPackageName();
		archive.signatures = new Signature[] { new Signature(key) };
		shadowOf(pm).setPackageArchiveInfo(path, archive);
	}

	@Test
	public void profileShowsCourierOpensMenuAndLogsOut() {
		UserInfoActivity p = profile();
		assertEquals("赵六", text(p, R.id.user_info_name));
		assertEquals(CID, text(p, R.id.user_info_phone));
		assertEquals("东城区", text(p, R.id.user_info_detail));
		assertEquals("A12", text(p, R.id.user_info_street));
		assertEquals("110101199004041234", text(p, R.id.user_info_zip));
		assertEquals("申通快递", text(p, R.id.user_info_city));
		assertTrue(p.findViewById(R.id.user_info_verify_image).isEnabled());
		assertEquals("赶快递 1.0版", text(p, R.id.user_info_version));
		click(p, R.id.user_info_history_container);
		assertEquals(HistoryOrdersActivity.class.getName(), startedClass());
		click(p, R.id.user_info_wallet_container);
		assertEquals(WalletActivity.class.getName(), startedClass());
		click(p, R.id.user_info_setting_container);
		assertEquals(SettingActivity.class.getName(), startedClass());

		click(p, R.id.user_info_logout_text);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(nextClearingTask() instanceof LoginActivity);
		assertTrue(p.isFinishing());
		assertNull(app().getCurrentUser());
		assertNull(CourierApi.loadCourier(app()));
	}

	@Test
	public void editAreaAndWorkNumber() {
		UserInfoActivity p = profile();
		// The profile's controller is kept so it can be restarted after the editor closes, which
		// shows that it reloads the saved fields.
		ActivityController<? extends Activity> profileScreen = current;
		click(p, R.id.user_info_avatar);
		UserInfoEditActivity edit = (UserInfoEditActivity) next();
		// Saving with nothing changed is refused locally with a toast.
		click(edit, R.id.title_save_item);
		assertEquals("信息没有修改", toast());

		type(edit, R.id.user_info_detail, "朝阳区建国路");
		type(edit, R.id.user_info_street, "C99");
		// With the network off the save is refused before any request; once it is back the save is
		// asynchronous, hence the await.
		setNetwork(false);
		click(edit, R.id.title_save_item);
		assertEquals("网络不可用，请检查网络", toast());
		setNetwork(true);
		click(edit, R.id.title_save_item);
		await("saved", () -> "保存成功".equals(toast()));
		assertEquals("朝阳区建国路", courier().area);
		assertEquals("C99", courier().workcode);
		assertEquals("C99", CourierApi.loadCourier(app()).getWorkcode());

		click(edit, R.id.title_back_layout);
		assertTrue(edit.isFinishing());
		// Restarting and resuming the profile makes it read its fields again, now from the saved
		// courier.
		profileScreen.restart().resume();
		assertEquals("朝阳区建国路", text(p, R.id.user_info_detail));
		assertEquals("C99", text(p, R.id.user_info_street));
	}

	@Test
	public void settingsChecksForUpdateDownloadsAndInstalls() throws Exception {
		SettingActivity s = settings();
		// The red flag shows because the stub server offers a newer version than the installed
		// one.
		assertTrue(s.updateView.findViewById(R.id.iv_setting_red_flag).isShown());
		String apk = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZenlaDor.apk";
		apkSignedBy(apk, "0a0b");
		click(s, R.id.fb_update);
		await("the update dialog", () -> alert() != null);
		assertEquals(server.state().vcontext, shadowOf(alert()).getMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		assertInstallAsked();

		// an APK signed by another key is not installed
		apkSignedBy(apk, "0c0d");
		click(s, R.id.fb_update);
		await("the update dialog", () -> alert() != null);
		press(AlertDialog.BUTTON_POSITIVE);
		await("the refusal", () -> "服务异常，下载失败".equals(toast()));
		// Nothing is started, so no installer intent is left waiting.
		assertNull(shadowOf(app()).getNextStartedActivity());

		// With the server at "1.0" the app reports it is current, shows no dialog and clears the
		// new-version flag.
		server.state().vid = "1.0";
		click(s, R.id.fb_update);
		await("the answer", () -> "你的版本已经是最新版本".equals(toast()));
		assertNull(alert());
		assertFalse(VersionPrefs.isNewVersion(app()));

		// a tenth minor release is newer than the ninth
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.9";
		server.state().vid = "1.10";
		click(s, R.id.fb_update);
		await("the update dialog", () -> alert() != null);
		assertTrue(VersionPrefs.isNewVersion(app()));
	}

	@Test
	public void startUpdatePromptInstallsOrIsTurnedOff() throws Exception {
		main(CID);
		// On start the main screen shows the update prompt by itself, and it downloads to a
		// different file name than the settings screen does.
		assertEquals("更新提示", String.valueOf(shadowOf(alert()).getTitle()));
		assertEquals(server.state().vcontext, shadowOf(alert()).getMessage());
		String apk = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gankuaidiyuan.apk";
		apkSignedBy(apk, "0a0b");
		press(AlertDialog.BUTTON_POSITIVE);
		assertInstallAsked();

		// an APK signed by another key is not installed
		apkSignedBy(apk, "0c0d");
		start(MainActivity.class);
		press(AlertDialog.BUTTON_POSITIVE);
		await("the refusal", () -> "服务异常，下载失败".equals(toast()));
		assertNull(shadowOf(app()).getNextStartedActivity());

		start(MainActivity.class);
		// The neutral button turns the start check off, so neither a new main screen nor one
		// reached from LogoActivity shows the prompt.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(VersionPrefs.isNeedCheckNewVersion(app()));
		assertNull(alert());
		start(LogoActivity.class);
		assertTrue(next() instanceof MainActivity);
		assertNull(alert());
	}

	@Test
	public void aboutPagesLoadTheirAddresses() {
		click(settings(), R.id.fb_about);
		Activity about = next();
		// Each row pairs the item tapped on the about screen with the WebView id of the screen it
		// opens; urls holds the address each must load, in the same order.
		int[][] pages = { { R.id.agreement_item, R.id.webview }, { R.id.instruction_item, R.id.instructionWebView },
				{ R.id.jointus_item, R.id.joinusWebView } };
		String[] urls = { "http://www.courier-service.example/index.php/about/privacy",
				"http://www.express-service.example/index.php/about/notice", "http://www.express-service.example/index.php/join-us" };
		for (int i = 0; i < pages.length; i++) {
			click(about, pages[i][0]);
			WebView web = (WebView) next().findViewById(pages[i][1]);
			assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
			// a redirect starts the page twice before it finishes: no progress dialog stays
			WebViewClient client = shadowOf(web).getWebViewClient();
			client.onPageStarted(web, urls[i], null);
			client.onPageStarted(web, urls[i], null);
			client.onPageFinished(web, urls[i]);
			// All dialogs ever shown are checked, since the second start could have opened another
			// one.
			assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		}
	}

	@Test
	public void avatarBuiltInCodeTakesTitleAndImage() {
		for (CircleImageWithTextView avatar : new CircleImageWithTextView[] { new CircleImageWithTextView(app()),
				new CircleImageWithTextView(app(), null, 0) }) {
			avatar.setTitle("赵六");
			avatar.setImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
			assertEquals("赵六", ((TextView) avatar.findViewById(R.id.tv_circle_image)).getText().toString());
		}
	}

	@Test
	public void feedbackReachesServerAndHotlineCalls() {
		click(settings(), R.id.fb_feedback);
		FeedBackActivity fb = (FeedBackActivity) next();
		// An empty submission is refused locally, before any request.
		click(fb, R.id.feedBackSubmit);
		assertEquals("你没有填写任何建议哦", toast());

		click(fb, R.id.feedBackInformText);
		// The hotline text starts a call intent to the fixed number.
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());

		// refused by the server: the message, then submit again
		State.Courier c = server.state().couriers.remove(CID);
		type(fb, R.id.feedBackContentEdit, "希望增加夜间订单");
		click(fb, R.id.feedBackSubmit);
		// The refusal shows as the progress dialog's message, then the dialog hides and the button
		// is enabled again so the user can resubmit.
		await("the refusal", () -> "提交失败，请重试".equals(progressMessage(fb.progressDialog)));
		await("submit enabled", () -> fb.submitButton.isEnabled() && !fb.progressDialog.isShowing());
		assertFalse(fb.isFinishing());

		server.state().couriers.put(CID, c);
		click(fb, R.id.feedBackSubmit);
		await("the thanks", () -> progressMessage(fb.progressDialog).startsWith("提交成功"));
		// The server holds the text once, from the accepted submission only.
		assertEquals("[希望增加夜间订单]", c.feedback.toString());
		await("the screen closed", fb::isFinishing);
	}

	private static Bitmap qr(Activity a) {
		// The bitmap currently drawn in image_qr.
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image_qr)).getDrawable()).getBitmap();
	}

	@Test
	public void inviteQrCodeAndReferrer() throws Exception {
		SettingActivity s = settings();
		click(s, R.id.fb_referrer);
		RefererActivity r = (RefererActivity) next();
		Bitmap code = qr(r);
		// The code is square, and more than a tenth of its pixels are opaque black, so something
		// was drawn rather than a blank image.
		assertEquals(code.getWidth(), code.getHeight());
		int[] px = new int[code.getWidth() * code.getHeight()];
		code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		assertTrue(java.util.Arrays.stream(px).filter(c -> c == 0xff000000).count() > px.length / 10);
		String invite = PublicUtil.inviteUrl(CID);
		// The first visit draws the full invite address at 350 pixels, while the app asks the
		// server for a short link and keeps it.
		assertTrue(code.sameAs(QrBitmapUtil.createQrBitmap(invite, 350)));
		await("the short link kept", () -> !PublicUtil.getOwnQr(app()).isEmpty());
		String shortUrl = PublicUtil.getOwnQr(app());
		// The short link's last path segment is the key under which the stub server maps it back
		// to the invite address.
		assertEquals(invite, server.state().shortLinks.get(shortUrl.substring(shortUrl.lastIndexOf('/') + 1)));

		click(r, R.id.btn_referer_submit);
		// Empty and malformed numbers are refused locally; a well-formed number unknown to the
		// server is refused by it, and that answer shows in the progress dialog.
		assertEquals("请先填写推荐人手机号", toast());
		type(r, R.id.edit_phone, "12345");
		click(r, R.id.btn_referer_submit);
		assertEquals("请输入正确格式的手机号", toast());
		type(r, R.id.edit_phone, "13712345678");
		click(r, R.id.btn_referer_submit);
		await("the refusal", () -> "该推荐人手机号不存在，请确认是否正确".equals(progressMessage(r.progressDialog)));
		await("submit enabled", () -> r.submitButton.isEnabled() && !r.progressDialog.isShowing());
		assertFalse(r.isFinishing());

		type(r, R.id.edit_phone, "13900000004");
		click(r, R.id.btn_referer_submit);
		await("the screen closed", r::isFinishing);
		assertEquals("提交成功", progressMessage(r.progressDialog));
		// The referrer is stored both on the server and in the courier kept on the device.
		assertEquals("13900000004", courier().referrer);
		assertEquals("13900000004", CourierApi.loadCourier(app()).getReferrer());

		// the next visit draws the kept short link
		click(s, R.id.fb_referrer);
		assertTrue(qr(next()).sameAs(QrBitmapUtil.createQrBitmap(shortUrl, 350)));
	}

	@Test
	public void referrerAndEditScreensWithoutCourierOrScreen() throws Exception {
		// no courier logged in: the relogin dialog, and the screen stays up under it
		Activity referrer = start(RefererActivity.class);
		// pass(500) lets the screen's start-up work run before the dialog is read.
		pass(500);
		assertEquals("账号信息异常,请重新登录", dialogMessage());
		Activity edit = start(UserInfoEditActivity.class);
		pass(500);
		// The edit screen takes its message from a string resource rather than a literal.
		assertEquals(app().getString(R.string.dialog_message_account_relogin), dialogMessage());
		assertFalse(referrer.isFinishing() || edit.isFinishing());
		// a referrer reply that arrives after the screen is gone is dropped
		login(CID, "abc123");
		RefererActivity r = start(RefererActivity.class);
		((java.lang.ref.WeakReference<?>) field(r.handler, "activityRef")).clear();
		r.handler.handleMessage(android.os.Message.obtain(r.handler, 2000));
	}

	@Test
	public void debugScreenOpensFromSettings() {
		click(settings(), R.id.setting_debug_view);
		Activity debug = next();
		assertTrue(debug instanceof DebugActivity);
		// The close button finishes the debug screen.
		click(debug, R.id.btn_close);
		assertTrue(debug.isFinishing());
	}
}
