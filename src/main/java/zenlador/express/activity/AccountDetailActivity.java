/*
 * Shows a bound account's detail screen with a service phone and a call button, and offers
 * unbinding through a popup at the bottom. initListener finds the views and builds the popup, and
 * initData makes this activity the click listener for all five clickable views. onClick routes the
 * clicks: the phone text opens the popup, its confirm button starts the unbinding screen with the
 * account from the launching intent, cancel closes it, and the call button dials the number shown
 * on the button.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenlador.express.R;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.model.AccountInfo;

public class AccountDetailActivity extends ManagedActivity implements OnClickListener {
	private Button cancelButton;
	private Button callButton;
	private Button confirmButton;
	private WindowManager windowManager;

	private AccountInfo account;
	private PopupWindow popupWindow;
	private RelativeLayout backLayout;
	private View popupView;
	private TextView phoneView;

	private void showPopup(View parent) {

		// Placed at the bottom centre of the window; the parent view only locates the window, and
		// -2, -2 are pixel offsets on x and y.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, -2, -2);

	}

	final void dismissPopup() {
		// Does nothing when the popup is null or already hidden, so both the confirm path and the
		// cancel path can call it.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@SuppressWarnings("deprecation")
	private void initPopup() {
		popupView = View.inflate(this, R.layout.popup_unbind, null);
		// Focus on the popup's root view lets its key listener receive the back key.
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);

		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The width is the full display width (times 10 over 10); getDefaultDisplay().getWidth()
		// is deprecated, which is why the warning is suppressed above.
		popupWindow.setWidth(windowManager.getDefaultDisplay().getWidth() * 10 / 10);
		// A focusable popup receives key events, which the back-key listener on popupView depends
		// on.
		popupWindow.setFocusable(true);

		popupView.setOnKeyListener(new BackKeyListener(this));

		confirmButton = (Button) popupView.findViewById(R.id.btn_get_code);
		cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);

	}

	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
		// Must be set before initPopup, which reads the display width from it.
		windowManager = getWindowManager();

		backLayout = (RelativeLayout) findViewById(R.id.backLayout);
		phoneView = (TextView) findViewById(R.id.service_phone);
		callButton = (Button) findViewById(R.id.call_btn);

		initPopup();
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(this);
		phoneView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_account_detail);
		super.onCreate(savedInstanceState);
		// Needs extras on the launching intent; if getExtras() returns null, this line throws.
		account = (AccountInfo) this.getIntent().getExtras().get("account_detail");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.backLayout:

			finish();

			break;

		case R.id.service_phone:

			showPopup(v);

			break;

		case R.id.btn_get_code:

			Intent intent = new Intent(AccountDetailActivity.this, UnbindingActivity.class);
			intent.putExtra("account_detail", account);
			startActivity(intent);
			// Closed after the next screen starts, so the popup is gone when the user returns.
			dismissPopup();
			break;

		case R.id.btn_cancel:

			dismissPopup();

			break;

		case R.id.call_btn:

			// The number comes from the button's own trimmed label, and an empty label dials
			// nothing. ACTION_CALL places the call directly and needs the call-phone permission.
			String phoneNum = callButton.getText().toString().trim();

			if (!TextUtils.isEmpty(phoneNum)) {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
			}

		default:

			break;
		}

	}
}
