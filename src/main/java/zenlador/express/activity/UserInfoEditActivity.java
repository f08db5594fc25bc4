/*
 * Edit form for the courier's profile in which the street and detail fields are explicitly enabled
 * for input. initView takes the courier from the application. Each onResume then fills the form
 * from it and records the starting street and detail text in cachedStreet and cachedDetail. Saving
 * and closing are handled by SaveClickListener and CloseClickListener, and a UserInfoEditHandler
 * is created with this activity.
 */
package zenlador.express.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.b.a.b_2;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.CircleImageWithTextView;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.SettingClickView;
import zenlador.express.model.Courier;
import zenlador.express.helper.AppUtils;

/**
 * 用户信息编辑页面
 */
public class UserInfoEditActivity extends ManagedActivity {

	private final String pageTag = "Edit";
	private EditText nameEdit;
	EditText streetEdit;
	private EditText phoneEdit;
	private EditText idEdit;
	private ImageView verifyImage;
	private CircleImageWithTextView avatarView;
	private EditText cityEdit;/** 所属城市 */
	private EditText zipEdit;/** 身份证　 */
	EditText detailEdit;/** 详细地址 */

	/**
	 * Built during field initialisation, so it exists before onCreate runs.
	 */
	Handler handler = new UserInfoEditHandler(this);

	private RelativeLayout backLayout;
	SettingClickView saveItem;

	/**
	 * These stay "" when the courier's work code or area is empty, because fillForm only
	 * overwrites them with non-empty values.
	 */
	String cachedStreet = "";
	String cachedDetail = "";
	String lastDetail, lastStreet;

	Courier courier;

	/**
	 * Assumes courier is set; onResume skips it when initView found no user.
	 */
	private void fillForm() {
		verifyImage.setFocusable(false);
		// Status 4 alone enables the verification image, the same rule the profile screen uses.
		if (courier.getStatus() != 4) {
			verifyImage.setEnabled(false);
		} else {
			verifyImage.setEnabled(true);
		}
		avatarView.setImage(AppUtils.loadBankLogo(getApplicationContext(),
				courier.getCompany()));
		nameEdit.setText(courier.getCname());
		phoneEdit.setText(courier.getCid());
		idEdit.setText(courier.getRegTime());
		cityEdit.setText(courier.getCompany());
		streetEdit.setText(courier.getWorkcode());
		if (!TextUtils.isEmpty(courier.getWorkcode())) {
			// Moves the cursor to the end of the prefilled text, so typing continues after it.
			streetEdit.setSelection(courier.getWorkcode().length());
			cachedStreet = courier.getWorkcode();
		}
		zipEdit.setText(courier.getIdentifyNum());
		detailEdit.setText(courier.getArea());
		if (!TextUtils.isEmpty(courier.getArea())) {
			// A failed setSelection only prints the stack trace; cachedDetail is still set
			// afterwards.
			try {
				detailEdit.setSelection(courier.getArea().length());
			} catch (Exception e) {
				e.printStackTrace();
			}
			cachedDetail = courier.getArea();
		}

	}

	@Override
	public void initView() {
		courier = ((SystemApplication) getApplication()).getCurrentUser();
		if (courier == null) {
			DialogUtils.showReloginDialog(this,
					getString(R.string.dialog_message_account_relogin));
			return;
		}
	}

	@Override
	public void initListener() {
		avatarView = (CircleImageWithTextView) findViewById(R.id.user_info_avatar);
		// Clears the avatar's title text before the form is filled.
		avatarView.setTitle("");
		nameEdit = (EditText) findViewById(R.id.user_info_name);
		phoneEdit = (EditText) findViewById(R.id.user_info_phone);
		idEdit = (EditText) findViewById(R.id.user_info_number);
		verifyImage = (ImageView) findViewById(R.id.user_info_verify_image);
		cityEdit = (EditText) findViewById(R.id.user_info_city);
		streetEdit = (EditText) findViewById(R.id.user_info_street);
		// These two fields are enabled and made focusable in touch mode here; the other fields
		// keep whatever the layout gives them.
		streetEdit.setEnabled(true);
		streetEdit.setFocusableInTouchMode(true);
		zipEdit = (EditText) findViewById(R.id.user_info_zip);
		detailEdit = (EditText) findViewById(R.id.user_info_detail);
		detailEdit.setEnabled(true);
		detailEdit.setFocusableInTouchMode(true);
		backLayout = (RelativeLayout) findViewById(R.id.title_back_layout);
		saveItem = (SettingClickView) findViewById(R.id.title_save_item);

	}

	@Override
	public void initData() {
		saveItem.setOnClickListener(new SaveClickListener(this));
		backLayout.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate runs.
		setContentView(R.layout.fragment_user_info_edit);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.b(this);
		if (courier == null) {
			return;
		}
		fillForm();
	}
}
