/*
 * Shows the signed-in courier's invite QR code and takes a referrer's phone number. The QR content
 * is a stored value when that value is non-empty. Otherwise it is an invite URL built from the
 * courier's cid, while ShortUrlTask runs on ThreadPool. Submission runs SubmitReferrerTask on
 * ThreadPool. initView must run before initListener, which reads userInfo, and initListener must
 * run before initData, which attaches listeners to the views it looked up.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.analytics.agent.AnalyticsAgent;
import com.google.zxing.WriterException;
import com.zxing.qrcode.QrBitmapUtil;

import zenlador.express.R;
import zenlador.express.api.PublicUtil;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Courier;

public class RefererActivity extends ManagedActivity {
	private RelativeLayout qrLayout;
	EditText phoneEdit;
	Button submitButton;
	private ImageView qrImage;
	ProgressDialog progressDialog;
	Courier userInfo;
	Handler handler = null;

	void scheduleNext(final Activity activity) {
		// The Handler is created on the calling thread, so DismissTask runs on that thread's
		// looper 2000 ms later.
		new Handler().postDelayed(new DismissTask(this, activity), 2 * 1000);
	}

	/**
	 * Returns null when content is empty, after a long toast, or when encoding throws
	 * WriterException; in both cases setImageBitmap then receives null.
	 */
	private Bitmap createQrBitmap(String content) {
		Bitmap bitmap = null;
		try {
			if (!TextUtils.isEmpty(content)) {
				bitmap = QrBitmapUtil.createQrBitmap(content, 350);
			} else {
				AppUtils
						.showLongToast(RefererActivity.this, "原始数据不能为空");

			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	String tag = "RefererActivity";
	String referrer;

	/**
	 * Only queues SubmitReferrerTask with this activity and the phone, so the request runs on a
	 * ThreadPool thread rather than the UI thread.
	 */
	final void fetchReferrer(final String phone) {
		ThreadPool.execute(new SubmitReferrerTask(this, phone));
	}

	/**
	 * Relies on progressDialog, which is created in initListener. The user cannot cancel it, so
	 * closing it is left to other code.
	 */
	final void showProgress() {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("提交中");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Returns true only when the phone is non-empty and passes AppUtils.isPhoneNumber; each
	 * failure shows its own short toast.
	 */
	final boolean validatePhone(final String phone) {
		if (TextUtils.isEmpty(phone)) {
			AppUtils
					.showShortToast(RefererActivity.this, "请先填写推荐人手机号");
			return false;
		} else if (!AppUtils.isPhoneNumber(phone)) {
			AppUtils
					.showShortToast(RefererActivity.this, "请输入正确格式的手机号");
			return false;
		} else
			return true;
	}

	@Override
	public void initView() {
		userInfo = ((SystemApplication) this.getApplication()).getCurrentUser();
		// A relogin dialog is shown, and initListener then skips the QR code, which needs
		// userInfo.getCid().
		if (userInfo == null) {
			DialogUtils.showReloginDialog(RefererActivity.this, "账号信息异常,请重新登录");
		}
	}

	/**
	 * A stored QR string is encoded as is. When it is empty, the invite URL for cid is encoded at
	 * once so an image appears, and ShortUrlTask is queued with the same cid.
	 */
	public void showQrCode(String cid) {
		String ownerQr = PublicUtil.getOwnQr(getApplicationContext());
		if (!ownerQr.equals("")) {
			qrImage.setImageBitmap(createQrBitmap(ownerQr));
			Log.i(tag, "本地直接加载");
		} else {
			qrImage.setImageBitmap(createQrBitmap(PublicUtil
					.inviteUrl(cid)));
			ThreadPool.execute(new ShortUrlTask(RefererActivity.this,
					cid));
			Log.d(tag, "联网换取short url ");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_refer);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	public void initListener() {
		qrLayout = (RelativeLayout) findViewById(R.id.refer_qr_layout);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		submitButton = (Button) findViewById(R.id.btn_referer_submit);
		qrImage = (ImageView) findViewById(R.id.image_qr);
		progressDialog = new ProgressDialog(this);
		handler = new ReferrerHandler(this);
		// Views and the handler are set up before this check, so initData can still attach its
		// listeners when no user is signed in.
		if (userInfo == null) {
			return;
		}
		showQrCode(userInfo.getCid());
	}

	@Override
	public void initData() {
		submitButton.setOnClickListener(new ReferrerCommitListener(this));
		qrLayout.setOnClickListener(new ReferrerCloseListener(this));
	}

}
