/*
 * Walks the three registration steps, the agreement link, the login-password reset and the forced
 * relogin through the app's screens against the stub server. The screen that follows login depends
 * on the preset courier: 13800000001 leads to step 2, 13800000002 to step 3, 13800000004 to the
 * main screen and 13800000005 to the notice screen. Step 3 needs a media store, so a small
 * ContentProvider backed by cache files is registered under MediaStore.AUTHORITY, and a subclass
 * refuses every insert to reach the failure path. Each photo choice is answered through
 * Robolectric with a result, after a generated PNG is written where the app expects it.
 */
package zenlador.express.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.State;
import zenlador.express.AppTestBase;
import zenlador.express.R;
import zenlador.express.api.CourierApi;

/** Registration steps 1-3, the agreement, the login password reset, the relogin dialog. */
public class RegistrationTest extends AppTestBase {
	/**
	 * A phone with no preset courier, so step 1 creates a new one.
	 */
	private static final String PHONE = "13811112222";

	private Activity loginScreen() {
		// The logo screen leads on to the login screen.
		start(LogoActivity.class);
		return next();
	}

	private Activity loginAs(String phone) {
		Activity login = loginScreen();
		type(login, R.id.register_phone_number, phone);
		type(login, R.id.et_login_pwd, "abc123");
		click(login, R.id.btnLogin);
		return next();
	}

	private static void choose(String item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails with a message when the item is missing from the latest list dialog, otherwise
		// taps it by its index.
		int index = Arrays.asList(shadowOf(dialog).getItems()).indexOf(item);
		assertTrue(item + " offered", index >= 0);
		shadowOf(dialog).clickOnItem(index);
	}

	private Activity step1() {
		click(loginScreen(), R.id.registerLayout);
		return next();
	}

	private void fillStep1(Activity reg, String phone, String code, String password) {
		type(reg, R.id.register_phone_edit, phone);
		type(reg, R.id.register_code_edit, code);
		type(reg, R.id.register_password_edit, password);
	}

	private String requestCode(Activity reg, String phone) {
		type(reg, R.id.register_phone_edit, phone);
		click(reg, R.id.get_code_btn);
		awaitToast("验证码已发送");
		// The code is read from the stub server's state rather than received by SMS.
		return server.state().smsCode(phone);
	}

	@Test
	public void step1RegistersPhoneAndPassword() {
		Activity reg = step1();
		click(reg, R.id.ll_register_province);
		choose("江苏省");
		click(reg, R.id.ll_register_city);
		choose("南京市");
		String code = requestCode(reg, PHONE);
		// Once a code is sent the button is disabled and counts down.
		assertFalse("the code button counts down", reg.findViewById(R.id.get_code_btn).isEnabled());
		assertTrue(text(reg, R.id.get_code_btn).endsWith("秒后\n重新获取"));
		fillStep1(reg, PHONE, code, "abc123");
		click(reg, R.id.confirm_register_btn);
		assertTrue(next() instanceof RegisterInfoActivity);
		State.Courier c = server.state().courier(PHONE);
		assertEquals("abc123", c.password);
		assertEquals("南京市", c.city);
		// Status 1 marks step 1 as done in the courier kept on the device.
		assertEquals(1, CourierApi.loadCourier(app()).getStatus());
		assertEquals(PHONE, CourierApi.loadCourier(app()).getCid());
	}

	@Test
	public void step1RefusesBadInput() {
		Activity reg = step1();
		// not a phone number: refused before any request
		type(reg, R.id.register_phone_edit, "1|812345678");
		click(reg, R.id.get_code_btn);
		awaitToast("请输入有效手机号");
		// the server's answer that the code was not sent: the code button is back at once and stays so
		requestCode(reg, PHONE);
		((RegisterPwdActivity) reg).handler.sendEmptyMessage(401);
		awaitToast("验证码发送失败，请重新获取。");
		pass(1500);
		assertTrue(reg.findViewById(R.id.get_code_btn).isEnabled());
		// The local checks come in a fixed order: province, city, password length, equal digits
		// and the agreement, and only then the server's code checks.
		click(reg, R.id.confirm_register_btn);
		awaitToast("请选择省份");
		click(reg, R.id.ll_register_city);
		awaitToast("请先选择省份");
		click(reg, R.id.ll_register_province);
		choose("北京市");
		click(reg, R.id.ll_register_city);
		choose("海淀区");
		String code = requestCode(reg, PHONE);
		fillStep1(reg, PHONE, code, "abc12");
		click(reg, R.id.confirm_register_btn);
		awaitToast("密码至少是6位数字");
		fillStep1(reg, PHONE, code, "111111");
		click(reg, R.id.confirm_register_btn);
		awaitToast("为了你的账号安全,请不要使用相同的数字");
		// Unticking the agreement box blocks the submit; the box is ticked again before the code
		// checks.
		reg.findViewById(R.id.checkbox_agreement).performClick();
		fillStep1(reg, PHONE, code, "abc123");
		click(reg, R.id.confirm_register_btn);
		awaitToast("请阅读软件许可及服务协议");
		reg.findViewById(R.id.checkbox_agreement).performClick();
		// Picks a code that cannot match the real one, whatever the server generated.
		fillStep1(reg, PHONE, "000000".equals(code) ? "111111" : "000000", "abc123");
		click(reg, R.id.confirm_register_btn);
		awaitToast("验证码错误，请重试");
		// An expiry of 0 makes the stored code count as expired on the server.
		server.state().sms.get(PHONE).expires = 0;
		fillStep1(reg, PHONE, code, "abc123");
		click(reg, R.id.confirm_register_btn);
		awaitToast("验证码已经过期，请重新获取验证码");
		// a phone registered before: a dialog, then login
		code = requestCode(reg, "13800000004");
		fillStep1(reg, "13800000004", code, "abc123");
		click(reg, R.id.confirm_register_btn);
		await("the already-registered dialog", () -> "当前手机号已经注册过，请直接登录".equals(dialogMessage()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(next() instanceof LoginActivity);
		// The refused registration leaves no courier for PHONE.
		assertNull(server.state().courier(PHONE));
	}

	@Test
	public void agreementOpensFromStep1() {
		click(step1(), R.id.link_to_agreement);
		assertTrue(next() instanceof AgreementActivity);
	}

	@Test
	public void step2SubmitsNameIdAndCompany() {
		Activity info = loginAs("13800000001");
		assertTrue(info instanceof RegisterInfoActivity);
		// The preset courier 13800000001 carries a rejection reason, which step 2 shows.
		assertEquals("身份证号与姓名不符，请重新填写", text(info, R.id.register_error).trim());
		click(info, R.id.btn_submit);
		awaitToast("请填写真实姓名！");
		type(info, R.id.edit_name, "张三");
		type(info, R.id.edit_ID, "110101199001011234");
		click(info, R.id.register_company);
		choose("韵达快递");
		type(info, R.id.edit_extra, "A08");
		click(info, R.id.btn_submit);
		assertTrue(next() instanceof RegisterPicActivity);
		State.Courier c = server.state().courier("13800000001");
		// Status 2 marks step 2 as done, and the chosen company is stored by its code rather than
		// its shown name.
		assertEquals(2, c.status);
		assertEquals("张三", c.name);
		assertEquals("yunda", c.company);
		assertEquals("A08", c.workcode);
		assertEquals(2, CourierApi.loadCourier(app()).getStatus());
	}

	/** The phone's media store, which the app copies a camera picture into: a file per picture. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * A file's position in this list is the id carried in its uri; the file itself is only
		 * created when openFile opens it.
		 */
		private final List<File> files = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The new entry's id is its index, files.size() - 1 after the add, so the first insert
			// gives id 0 and the file media0.jpg.
			files.add(new File(getContext().getCacheDir(), "media" + files.size() + ".jpg"));
			return ContentUris.withAppendedId(uri, files.size() - 1);
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// MODE_CREATE is added so a write opens a file that does not exist yet.
			return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)),
					ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers only the DATA column, the file path, for the id in the uri, whatever the
			// projection or selection.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { files.get((int) ContentUris.parseId(uri)).getPath() });
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Reports one row changed without touching the list; delete likewise changes nothing.
			return 1;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}
	}

	/** A full media store: it takes no picture. */
	public static class FullMediaProvider extends MediaProvider {
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// A null uri is what the app receives when the store takes no picture.
			return null;
		}
	}

	/** Writes a small picture, as the camera or the gallery would give. */
	private static void picture(OutputStream out) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		// try-with-resources closes the given stream after writing, so the file is complete before
		// the result is delivered.
		try (OutputStream o = out) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	/** Taps a photo slot and answers the menu's choice through onActivityResult. */
	private void photo(Activity pic, int slot, boolean camera) throws Exception {
		click(pic, slot);
		// The tap opens a popup menu with camera and gallery buttons.
		PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		click(menu.getContentView().findViewById(camera ? R.id.action_btn_camera : R.id.action_btn_gallery));
		Intent asked = shadowOf(pic).getNextStartedActivityForResult().intent;
		// Reading the same intent as the next started activity consumes it, so a later next() sees
		// the screen that follows.
		assertEquals(asked, shadowOf(app()).getNextStartedActivity());
		Intent answer = null;
		if (camera) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
			// For the camera the picture is written to the file named by EXTRA_OUTPUT, and the
			// result carries no data.
			picture(new FileOutputStream(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		} else {
			assertEquals(Intent.ACTION_PICK, asked.getAction());
			// For the gallery a picture is first put into the media store, and its uri becomes the
			// result's data.
			Uri picked = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			picture(app().getContentResolver().openOutputStream(picked));
			answer = new Intent().setData(picked);
		}
		shadowOf(pic).receiveResult(asked, Activity.RESULT_OK, answer);
	}

	private static boolean uploaded(Activity pic, int state) {
		View view = pic.findViewById(state);
		// A slot counts as uploaded when its state icon is visible and drawn from icon_task_ok.
		return view.getVisibility() == View.VISIBLE && shadowOf(((android.widget.ImageView) view).getDrawable())
				.getCreatedFromResId() == R.drawable.icon_task_ok;
	}

	@Test
	public void step3UploadsThreePhotosAndSubmits() throws Exception {
		// The provider must be registered before the app reaches the media store.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		Activity pic = loginAs("13800000002");
		assertTrue(pic instanceof RegisterPicActivity);
		click(pic, R.id.btn_pic_submit);
		awaitToast("请上传身份证正面");
		// a slot's menu closed by a touch outside leaves nothing to pick for that slot
		click(pic, R.id.image_back);
		shadowOf(app()).getLatestPopupWindow().dismiss();
		photo(pic, R.id.image_front, true);
		click(pic, R.id.btn_pic_submit);
		awaitToast("请上传身份证反面");
		photo(pic, R.id.image_back, false);
		photo(pic, R.id.image_person, false);
		await("three uploads", () -> uploaded(pic, R.id.image_front_state) && uploaded(pic, R.id.image_back_state)
				&& uploaded(pic, R.id.image_person_state));
		assertEquals(3, server.state().courier("13800000002").photos.size());
		// the server lost a photo: its answer is told
		server.state().courier("13800000002").photos.remove("ihead");
		click(pic, R.id.btn_pic_submit);
		awaitToast("信息不完整，请重试");
		server.state().courier("13800000002").photos.put("ihead", new byte[] { 1 });
		// With the photo restored the submit succeeds and shows a tip popup, told apart from the
		// photo menu by having no camera button.
		click(pic, R.id.btn_pic_submit);
		await("the tip", () -> shadowOf(app()).getLatestPopupWindow().isShowing()
				&& shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.action_btn_camera) == null);
		assertTrue(next() instanceof MainActivity);
		// Status 3 marks all three steps as done.
		assertEquals(3, server.state().courier("13800000002").status);
		assertEquals(3, CourierApi.loadCourier(app()).getStatus());
	}

	@Test
	public void step3TellsWhenTheMediaStoreRefusesThePhoto() throws Exception {
		Robolectric.setupContentProvider(FullMediaProvider.class, MediaStore.AUTHORITY);
		Activity pic = loginAs("13800000002");
		photo(pic, R.id.image_front, true);
		// The refused insert leaves the camera photo unusable; the app says so in a dialog and
		// stays open.
		assertEquals("刚才拍摄的图片悄悄的跑了，重新拍一张吧", dialogMessage());
		assertFalse(pic.isFinishing());
	}

	@Test
	public void resetPasswordWithSmsCode() {
		Activity login = loginScreen();
		type(login, R.id.register_phone_number, "13800000004");
		click(login, R.id.forgotPwd);
		Activity reset = next();
		click(reset, R.id.btn_send_verify_code);
		awaitToast("验证码已发送");
		String code = server.state().smsCode("13800000004");
		// Again a code that cannot match the real one.
		type(reset, R.id.input_code, "000000".equals(code) ? "111111" : "000000");
		type(reset, R.id.new_password, "xyz789");
		click(reset, R.id.btn_submit);
		awaitToast("验证码错误");
		// an expired code: told, and a new one may be asked for at once
		server.state().sms.get("13800000004").expires = 0;
		type(reset, R.id.input_code, code);
		click(reset, R.id.btn_submit);
		awaitToast("验证码超时，请重新获取验证码");
		// After the expiry the send button is enabled again, so a new code can be requested at
		// once.
		pass(1500);
		assertTrue(reset.findViewById(R.id.btn_send_verify_code).isEnabled());
		click(reset, R.id.btn_send_verify_code);
		awaitToast("验证码已发送");
		type(reset, R.id.input_code, server.state().smsCode("13800000004"));
		click(reset, R.id.btn_submit);
		awaitToast("密码修改成功,请返回登录页面");
		assertEquals("xyz789", server.state().courier("13800000004").password);
		// The old password now fails and the new one logs in.
		type(login, R.id.et_login_pwd, "abc123");
		click(login, R.id.btnLogin);
		awaitToast(app().getString(R.string.pw_error));
		type(login, R.id.et_login_pwd, "xyz789");
		click(login, R.id.btnLogin);
		assertTrue(next() instanceof MainActivity);
	}

	@Test
	public void noticeScreenAndReloginDialog() {
		Activity inform = loginAs("13800000005");
		assertTrue(inform instanceof InformActivity);
		click(inform, R.id.informBackLayout);
		assertTrue(inform.isFinishing());
		// logged in elsewhere: the dialog logs out and returns to login
		Activity main = loginAs("13800000004");
		// Logging the same courier in on the server with another device id makes the app's next
		// request find its session taken.
		CourierApi.login("13800000004", "abc123", "another-phone");
		click(main, R.id.mainTabGrab);
		await("the relogin dialog", () -> "你的账号已在其他设备登录！".equals(dialogMessage()));
		// The saved courier is already cleared before the dialog's button is pressed.
		assertNull(CourierApi.loadCourier(app()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(nextClearingTask() instanceof LoginActivity);
	}
}
