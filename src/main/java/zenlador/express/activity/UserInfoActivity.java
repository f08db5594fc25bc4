/*
 * Profile screen for the signed-in courier, linking to order history, wallet, settings, profile
 * editing and logout. On each resume it fills the read-only fields from the courier it holds,
 * reports the resume through b_2.b, and reloads the courier from the application with initView;
 * onPause reports through b_2.a. A tap is ignored when AppUtils.isDoubleClick() returns true;
 * otherwise it is routed by view id. Logout goes through a confirmation dialog whose buttons are
 * handled by UserInfoCancelListener and UserInfoLogoutListener.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b_2;

import zenlador.express.R;
import zenlador.express.api.UpdateApi;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.CircleImageWithTextView;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.SettingClickView;
import zenlador.express.model.Courier;
import zenlador.express.helper.AppUtils;

public class UserInfoActivity extends ManagedActivity implements
		View.OnClickListener {

	private final String pageTag = "userinfo";
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText idEdit;
	private ImageView verifyImage;
	private CircleImageWithTextView avatarView;
	private TextView logoutText;
	private TextView versionText;
	private SettingClickView historyItem;
	private SettingClickView walletItem;
	private SettingClickView settingItem;
	private EditText cityEdit;// 所属城市
	private EditText streetEdit;// 街道
	private EditText zipEdit;// 身份证
	private EditText detailEdit;// 详细地址

	/**
	 * Starts null and is set by initView from the application's current user; while it is null,
	 * refreshView skips every courier field.
	 */
	private Courier courier = null;
	private RelativeLayout backLayout;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_user_info);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.a(this);
	}

	/**
	 * refreshView runs before initView, so it uses the courier this activity already holds;
	 * initView then reloads it from the application for the next refresh.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshView();

		b_2.b(this);
		initView();

	}

	/**
	 * 显示退出对话框
	 */
	private void showLogoutDialog() {
		// b_2.a gets the "logout" tag each time the dialog opens, whichever button the user then
		// picks.
		b_2.a(this, "logout");
		new AlertDialog.Builder(this)
				.setTitle("是否确认退出？")
				.setNegativeButton(R.string.dialog_user_logout_cancel,
						new UserInfoCancelListener(this))
				.setPositiveButton(R.string.dialog_user_logout_confirm,
						new UserInfoLogoutListener(this)).show();

	}

	private void refreshView() {
		// The version line is set before the null check, so it shows even when no courier is
		// loaded.
		versionText.setText("赶快递 " + UpdateApi.getVersionName(this) + "版");

		if (courier == null)
			return;

		if (courier.getCid() != null)
			phoneEdit.setText(courier.getCid());

		// Only status 4 enables the verification image; any other value, including 0, disables it.
		if (courier.getStatus() != 4) {
			verifyImage.setEnabled(false);
		} else {
			verifyImage.setEnabled(true);
		}
		// The avatar image comes from AppUtils.loadBankLogo, keyed by the courier's company.
		avatarView.setImage(AppUtils.loadBankLogo(getApplicationContext(),
				courier.getCompany()));
		idEdit.setText(courier.getRegTime());
		// Field names don't match their contents: the city field shows the company, street shows
		// the work code, zip the identity number, detail the area, and idEdit the registration
		// time.
		cityEdit.setText(courier.getCompany());
		streetEdit.setText(courier.getWorkcode());
		zipEdit.setText(courier.getIdentifyNum());
		detailEdit.setText(courier.getArea());
		nameEdit.setText(courier.getCname());
	}

	@Override
	public void initView() {
		courier = ((SystemApplication) getApplication()).getCurrentUser();
		if (courier == null) {
			DialogUtils.showReloginDialog(this, "账号信息异常，请重新登录");
			return;
		}
	}

	@Override
	public void initListener() {
		avatarView = (CircleImageWithTextView) findViewById(R.id.user_info_avatar);
		nameEdit = (EditText) findViewById(R.id.user_info_name);
		phoneEdit = (EditText) findViewById(R.id.user_info_phone);
		idEdit = (EditText) findViewById(R.id.user_info_number);
		verifyImage = (ImageView) findViewById(R.id.user_info_verify_image);
		cityEdit = (EditText) findViewById(R.id.user_info_city);
		streetEdit = (EditText) findViewById(R.id.user_info_street);
		zipEdit = (EditText) findViewById(R.id.user_info_zip);
		detailEdit = (EditText) findViewById(R.id.user_info_detail);
		backLayout = (RelativeLayout) findViewById(R.id.user_info_back);
		logoutText = (TextView) findViewById(R.id.user_info_logout_text);

		// Html.fromHtml renders the <u> tag, so the logout text appears underlined.
		String logoutString = "<u>退出登录</u>";
		logoutText.setText(Html.fromHtml(logoutString));
		historyItem = (SettingClickView) findViewById(R.id.user_info_history_container);
		settingItem = (SettingClickView) findViewById(R.id.user_info_setting_container);
		walletItem = (SettingClickView) findViewById(R.id.user_info_wallet_container);
		versionText = (TextView) findViewById(R.id.user_info_version);

	}

	@Override
	public void initData() {
		avatarView.setOnClickListener(this);
		historyItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);
		walletItem.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.user_info_history_container:
			b_2.a(UserInfoActivity.this, "HistoryClick");
			intent = new Intent(this, HistoryOrdersActivity.class);
			startActivity(intent);
			break;
		case R.id.user_info_wallet_container:
			b_2.a(UserInfoActivity.this, "walletClick");
			intent = new Intent(this, WalletActivity.class);
			startActivity(intent);
			break;
		case R.id.user_info_setting_container:
			// Unlike the history and wallet entries, the settings entry is not reported through
			// b_2.
			intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.user_info_logout_text:
			showLogoutDialog();
			break;
		case R.id.user_info_back:
			finish();
			break;
		case R.id.user_info_avatar:
			intent = new Intent(this, UserInfoEditActivity.class);
			Bundle args = new Bundle();
			// The courier is passed as a Serializable extra under "courier"; it is null if
			// initView found no user.
			args.putSerializable("courier", courier);
			intent.putExtras(args);
			startActivity(intent);
			break;
		}
	}

}
