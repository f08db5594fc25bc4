/*
 * Third registration step, where the courier supplies three photos: ID card front, ID card back
 * and a recent portrait. Tapping a slot opens a bottom menu for camera, gallery or cancel and sets
 * that slot's picking flag. onActivityResult turns the result into a file path, and
 * handlePickedImage checks it. showPickedImage then decodes a reduced bitmap into the slot and
 * starts an ImageUploadTask, stored in uploadTasks under "0", "1" or "2". The picking flags are
 * shared state, cleared by resetPickState on cancel, on errors and with each new menu. Submit
 * requires the network, all three paths and every stored upload finished and successful, then
 * starts RegisterPicSubmitThread.
 */
package zenlador.express.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import zenlador.express.R;
import zenlador.express.api.ImageUploadTask;
import zenlador.express.common.activity.BaseRegisterActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.util.MediaPathUtils;
import zenlador.express.common.util.NetworkUtils;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Courier;

public class RegisterPicActivity extends BaseRegisterActivity implements
		View.OnClickListener {

	Button submitButton;
	private ImageButton frontButton;
	private ImageButton backButton;
	private ImageButton personButton;

	Intent intent;
	private PopupWindow actionPopup;
	private PopupWindow tipPopup;
	private View tipView;
	private View popupMenuView;
	private Button cancelButton;
	private Button galleryButton;
	private Button cameraButton;
	private File tempDir;
	/**
	 * onActivityResult compares against the literals 0 and 1, so these two codes must keep those
	 * values.
	 */
	private final int galleryRequestCode = 0;
	private final int cameraRequestCode = 1;
	private ImageView frontImage;
	private ImageView backImage;
	private ImageView personImage;
	private WindowManager windowManager;

	private String imageFormatError = "图片格式错误，请重新选择！";
	private final String tag = "register3";
	private String frontPath = null;
	/**
	 * The picking flags name the slot that the next picked image belongs to; onClick sets one
	 * after the menu opens.
	 */
	private boolean pickingFront = false;
	private String backPath = null;
	private boolean pickingBack = false;
	private String personPath = null;
	private boolean pickingPerson = false;

	View clickedView;
	private ProgressBar personProgress;
	private ProgressBar frontProgress;
	private ProgressBar backProgress;

	private TextView errorText;

	Courier userInfo = null;
	private Bitmap currentBitmap = null;
	/**
	 * Keyed by slot type, so picking a slot again replaces its earlier task, and submit checks
	 * only the latest upload of each slot.
	 */
	private Map uploadTasks = new HashMap();;

	@SuppressLint("HandlerLeak")
	Handler handler = new RegisterPicHandler(this);

	/**
	 * Absolute path of the file the camera was told to write, read back in onActivityResult.
	 */
	private String tempPath;

	/**
	 * A null uri means nothing was chosen and only clears the flags. The path must end in
	 * lower-case ".jpg" or ".png", so "a.jpeg" or "a.JPG" gets the format error dialog.
	 */
	private void handlePickedImage(final Uri uri) {
		if (null == uri || uri.equals("")) {
			resetPickState();
			return;
		}

		String filePath = MediaPathUtils.getRealPathFromUri(this, uri);
		Log.i(tag, "当前图片路径：" + filePath);
		if (null == filePath || filePath.length() <= 0) {
			showErrorDialog("无效的图片，请重新选择或者拍摄！");
			return;
		}

		if (!(filePath.endsWith(".jpg") || filePath.endsWith(".png"))) {
			// 不符合图片格式
			showErrorDialog(imageFormatError);
			return;
		}
		showPickedImage(filePath);
	}

	private void showActionPopup(View viewParent) {
		// A menu closed by a touch outside leaves its slot's flag set, so a new menu clears it.
		resetPickState();
		actionPopup.showAtLocation(viewParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, -2, -2);
	}

	/**
	 * Nothing starts for a null or empty path. The task gets the slot type, the path and the
	 * courier's cid, so userInfo must be non-null.
	 */
	private void uploadImage(String type, String path, ImageView view,
			ProgressBar pro) {
		if (null != path && path.length() > 0) {
			ImageUploadTask uptask = new ImageUploadTask(view, pro);
			uptask.execute(type, path, userInfo.getCid());
			uploadTasks.put(type, uptask);
		}
	}

	/**
	 * The tip is centred on the parent, and RegisterPicGoHomeTask runs 3000 ms later on the looper
	 * of the calling thread.
	 */
	void showTipPopup(View viewParent) {
		tipPopup.showAtLocation(viewParent, Gravity.CENTER, -2, -2);
		final Handler h = new Handler();

		h.postDelayed(new RegisterPicGoHomeTask(this), 3000);
	}

	private void showPickedImage(final String filePath) {
		if (null == filePath && filePath.length() <= 0) {
			return;
		}
		// Each flag is checked on its own, but after resetPickState and one onClick only one is
		// set, so one slot is filled. Clearing the flag after the upload starts stops a later
		// result from landing in the same slot.
		if (pickingFront) {
			frontPath = filePath;
			currentBitmap = decodeSampledBitmap(frontPath);
			// The old image is cleared before the new bitmap is shown; currentBitmap keeps only
			// the last decoded image of any slot.
			frontButton.setImageBitmap(null);
			frontButton.setImageBitmap(currentBitmap);
			uploadImage("0", frontPath, frontImage, frontProgress);
			pickingFront = false;
			Log.i(tag, "加载1");
		}
		if (pickingBack) {
			Log.d(tag, "当前是身份证反面：" + filePath);
			backPath = filePath;
			currentBitmap = decodeSampledBitmap(backPath);
			backButton.setImageBitmap(null);
			backButton.setImageBitmap(currentBitmap);
			uploadImage("1", backPath, backImage, backProgress);
			pickingBack = false;
			Log.i(tag, "加载2");
		}
		if (pickingPerson) {
			Log.d(tag, "当前是近期：" + filePath);
			personPath = filePath;
			currentBitmap = decodeSampledBitmap(personPath);
			personButton.setImageBitmap(null);
			personButton.setImageBitmap(currentBitmap);
			uploadImage("2", personPath, personImage, personProgress);

			pickingPerson = false;
			Log.i(tag, "加载3");
		}

	}

	/**
	 * Flags are cleared before the dialog appears, so the failed pick stays detached from every
	 * slot; the OK button runs RegisterPicRetryListener.
	 */
	private void showErrorDialog(final String message) {
		resetPickState();
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new RegisterPicRetryListener(this))
				.create().show();
	}

	private void initPopups() {
		popupMenuView = View.inflate(this, R.layout.activity_dialog_menu, null);
		popupMenuView.setFocusable(true);
		popupMenuView.setFocusableInTouchMode(true);
		actionPopup = new PopupWindow(popupMenuView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		if (windowManager == null)
			windowManager = getWindowManager();
		// The width is the full display width, since multiplying by 10 and then dividing by 10
		// leaves it unchanged.
		actionPopup.setWidth(windowManager.getDefaultDisplay().getWidth() * 10
				/ 10);
		// A focusable popup lets key presses reach RegisterPicKeyListener on the menu view.
		actionPopup.setFocusable(true);
		popupMenuView.setOnKeyListener(new RegisterPicKeyListener(this));
		cameraButton = (Button) popupMenuView
				.findViewById(R.id.action_btn_camera);
		cameraButton = (Button) popupMenuView
				.findViewById(R.id.action_btn_camera);
		galleryButton = (Button) popupMenuView
				.findViewById(R.id.action_btn_gallery);
		cancelButton = (Button) popupMenuView
				.findViewById(R.id.action_btn_cancel);
	}

	/**
	 * 选择本地图库相册图片
	 * */
	final void pickFromGallery() {
		// show gallery to choose a picture
		final Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, galleryRequestCode);
	}

	/**
	 * 拍摄照片
	 * */
	final void takePhoto() {
		// Without mounted external storage, a long toast is shown and no camera is started.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "存储卡未挂载", Toast.LENGTH_LONG).show();
			return;
		}

		final Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		final String fileName = "tempDir";
		tempDir = new File(Environment.getExternalStorageDirectory() + "/"
				+ fileName);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}

		// The file name is the current time in milliseconds plus ".png", inside the tempDir folder
		// at the storage root. This replaces the tempDir set in onCreate.
		final File file = new File(tempDir, System.currentTimeMillis() + ".png");
		tempPath = file.getAbsolutePath();
		final Uri u = Uri.fromFile(file);

		intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
		// EXTRA_OUTPUT asks the camera to write the photo to this file, which is why the result
		// intent is not read for camera shots.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
		startActivityForResult(intent, cameraRequestCode);
	}

	final void dismissPopups() {
		// Each popup is null-checked and only dismissed while it is showing.
		if (actionPopup != null && actionPopup.isShowing())
			actionPopup.dismiss();
		if (tipPopup != null && tipPopup.isShowing())
			tipPopup.dismiss();
	}

	final void resetPickState() {
		pickingFront = false;
		pickingBack = false;
		pickingPerson = false;
	}

	@Override
	public void initView() {
		submitButton = (Button) findViewById(R.id.btn_pic_submit);
		backButton = (ImageButton) findViewById(R.id.image_back);
		frontButton = (ImageButton) findViewById(R.id.image_front);
		personButton = (ImageButton) findViewById(R.id.image_person);
		backImage = (ImageView) findViewById(R.id.image_back_state);
		personImage = (ImageView) findViewById(R.id.image_person_state);
		frontImage = (ImageView) findViewById(R.id.image_front_state);
		personProgress = (ProgressBar) findViewById(R.id.progress_person);
		frontProgress = (ProgressBar) findViewById(R.id.progress_front);
		backProgress = (ProgressBar) findViewById(R.id.progress_back);
		initPopups();
		tipView = View.inflate(this, R.layout.activity_dialog_tip, null);
		tipPopup = new PopupWindow(tipView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		errorText = (TextView) findViewById(R.id.register_pic_error);
	}

	@Override
	public void initData() {
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(new RegisterPicCancelListener(this));
		cameraButton.setOnClickListener(new RegisterPicCameraListener(this));
		galleryButton.setOnClickListener(new RegisterPicGalleryListener(this));
		backButton.setOnClickListener(this);
		frontButton.setOnClickListener(this);
		personButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled picker, only clears the flags.
		if (RESULT_OK == resultCode) {
			if (requestCode == 0) {
				final Uri pickedUri = data.getData();
				Log.d(tag, "从相册选取图片路径:" + pickedUri);
				handlePickedImage(pickedUri);
				return;
			} else if (requestCode == 1) {
				final File file = new File(tempPath);
				if (!file.exists())
					file.mkdir();
				try {
					// The photo is copied into the media store, using its file name as title and
					// description. The returned content URI string then takes the same path as a
					// gallery pick.
					final String inserted = MediaStore.Images.Media
							.insertImage(getContentResolver(),
									file.getAbsolutePath(), file.getName(),
									file.getName());
					// null when the media store refuses the picture.
					if (inserted == null) {
						showErrorDialog("刚才拍摄的图片悄悄的跑了，重新拍一张吧");
						return;
					}
					final Uri uri = Uri.parse(inserted);
					Log.d(tag, "拍摄图片路径:" + uri);
					handlePickedImage(uri);
					return;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					showErrorDialog("刚才拍摄的图片悄悄的跑了，重新拍一张吧");
					resetPickState();
				}
			}
		} else {
			resetPickState();
			return;
		}
	}

	/**
	 * Any touch that reaches the activity closes both the menu and the tip before normal handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismissPopups();
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		Log.e(tag, "1-----正面:" + pickingFront + "--反面:" + pickingBack + "--我的:"
				+ pickingPerson);
		switch (v.getId()) {
		case R.id.image_front:
			// showActionPopup clears every flag first, so the slot flag must be set after it;
			// reversing the order would leave no slot marked.
			showActionPopup(v);
			pickingFront = true;
			Log.e(tag, "点击身份证正面:" + pickingFront);
			break;

		case R.id.image_back:
			showActionPopup(v);
			pickingBack = true;
			Log.e(tag, "点击身份证反面:" + pickingBack);
			break;

		case R.id.image_person:
			showActionPopup(v);
			pickingPerson = true;
			Log.e(tag, "点击个人正面:" + pickingPerson);
			break;

		case R.id.btn_pic_submit:
			if (!AppUtils.isDoubleClick()) {
				if (!NetworkUtils.isNetworkAvailable(this
						.getApplicationContext())) {
					AppUtils.showShortToast(this.getApplicationContext(),
							"网络连接异常，请检查网络设置");
					return;
				}
				// Checks run in order: network, front, back, portrait, then uploads. The first
				// failure shows its toast and stops.
				if (frontPath == null) {
					AppUtils.showLongToast(this.getApplicationContext(),
							"请上传身份证正面");
					return;
				}
				if (backPath == null) {
					AppUtils.showLongToast(this.getApplicationContext(),
							"请上传身份证反面");
					return;
				}
				if (personPath == null) {
					AppUtils.showLongToast(this.getApplicationContext(),
							"请上传近期大头照");
					return;
				}
				// In the first loop, any task not yet FINISHED blocks submit with an uploading
				// message. Failures are only looked at in the second loop.
				Iterator itr = uploadTasks.keySet().iterator();
				while (itr.hasNext()) {
					String task = (String) itr.next();
					if (!((ImageUploadTask) uploadTasks.get(task)).getStatus()
							.equals(AsyncTask.Status.FINISHED)) {
						AppUtils.showLongToast(this.getApplicationContext(),
								"照片正在上传中，请稍后");
						return;
					}
				}
				itr = uploadTasks.keySet().iterator();
				while (itr.hasNext()) {
					String task = (String) itr.next();
					if (!((ImageUploadTask) uploadTasks.get(task)).isSuccess()) {
						AppUtils
								.showLongToast(this.getApplicationContext(), "请检查上传失败的照片");
						return;
					}
				}
				// Only a submit that passed every check reaches break, and other submit paths
				// return early. The second state log therefore runs only after slot taps and
				// started submits.
				clickedView = v;
				AnalyticsAgent.onEvent(this, "regSubmit");
				ProgressDialogHelper.show(this, "信息提交中...", false);
				submitButton.setEnabled(false);
				new RegisterPicSubmitThread(this).start();
				break;
			}
			return;
		}
		Log.e(tag, "2-----正面:" + pickingFront + "--反面:" + pickingBack + "--我的:"
				+ pickingPerson);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_step3);
		super.onCreate(savedInstanceState);
		// With no courier in dataCenter, a relogin dialog is shown. Otherwise the review comment
		// is shown, and tempDir points at "superman_tmp" in the cache folder, which is not created
		// here.
		userInfo = dataCenter;
		if (userInfo == null) {
			DialogUtils.showReloginDialog(this, "账号信息异常,返回登录页面直接登录");
		} else {
			showError();
			tempDir = getCacheFile(this, "superman_tmp");
		}

	}

	/**
	 * Same red comment display as in the info step, but for status 2, and it needs userInfo
	 * non-null.
	 */
	public void showError() {

		if (2 == userInfo.getStatus()
				&& !TextUtils.isEmpty(userInfo.getManualComment())) {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(Html.fromHtml("<font color=#E23C3C>"
					+ userInfo.getManualComment() + "</font> "));
		}

	}

	public Bitmap decodeSampledBitmap(String filePath) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inJustDecodeBounds = true;
		options.inInputShareable = true;
		BitmapFactory.decodeFile(filePath, options);
		// Calculate inSampleSize
		final int targetWidth = backButton.getWidth();
		final int targetHeight = backButton.getHeight();
		final int srcWidth = options.outWidth;
		final int srcHeight = options.outHeight;
		// Every slot is sized against backButton's current size. For example, a 1000×800 source
		// and a 300×200 button give ratios 3 and 4; since 4 ≥ 3 and 3 > 1, inSampleSize is 4. If
		// either ratio is 1 or less, as with 400×2000 against 300×200, the sample size stays 1.
		final int inSampleSizeW = srcWidth / targetWidth;
		final int inSampleSizeH = srcHeight / targetHeight;
		int inSampleSize = 1;
		// Use the larger ratio as inSampleSize value when both ratios exceed 1
		if (inSampleSizeH >= inSampleSizeW && inSampleSizeW > 1) {
			inSampleSize = inSampleSizeH;
		} else if (inSampleSizeW >= inSampleSizeH && inSampleSizeH > 1) {
			inSampleSize = inSampleSizeW;
		}
		// Decode bitmap with inSampleSize set
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * The external cache is used when storage is mounted or not removable, otherwise the internal
	 * cache. The returned File is only a path and is not created.
	 */
	public File getCacheFile(Context context, String uniqueName) {
		String cachePath;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return new File(cachePath + File.separator + uniqueName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

}
