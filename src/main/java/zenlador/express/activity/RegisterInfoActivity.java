/*
 * Second registration step, collecting real name, ID number, company and an optional remark for
 * the courier held in dataCenter. The company is picked from a single-choice dialog listing the
 * keys of AreaDao's company name map. Submit checks for double taps, the network and the three
 * required fields. It then shows a progress dialog, disables the button and starts RegisterThread
 * with this activity, while RegisterInfoHandler is created with the activity itself. When the
 * status is 1 and a manual comment exists, that comment is shown in red.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;

import java.util.Map;

import zenlador.express.R;
import zenlador.express.boot.AreaDao;
import zenlador.express.common.activity.BaseRegisterActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.util.NetworkUtils;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Courier;

public class RegisterInfoActivity extends BaseRegisterActivity implements View.OnClickListener {
	Button submitButton;
	private EditText nameEdit;
	private EditText idEdit;
	private EditText extraEdit;
	private LinearLayout companyLayout;
	TextView companyText;
	private TextView errorText;
	private AlertDialog.Builder companyDialog;
	Intent intent;
	private AreaDao companyProvider;

	String realName;
	String idNumber;
	String company;
	String remark;

	String companyNames[];
	Map companyMap;
	private String tag = "register2";
	Courier userInfo = null;

	@Override
	public void initView() {
		submitButton = (Button) this.findViewById(R.id.btn_submit);
		nameEdit = (EditText) this.findViewById(R.id.edit_name);
		idEdit = (EditText) this.findViewById(R.id.edit_ID);
		errorText = (TextView) this.findViewById(R.id.register_error);
		companyLayout = (LinearLayout) this.findViewById(R.id.register_company);
		companyText = (TextView) this.findViewById(R.id.txt_company);
		extraEdit = (EditText) this.findViewById(R.id.edit_extra);
	}

	/**
	 * Needs userInfo non-null and errorText found by initView; onCreate calls it only in its
	 * non-null branch.
	 */
	public void showError() {
		if ((1 == userInfo.getStatus())
				&& !TextUtils.isEmpty(userInfo.getManualComment())) {
			Log.d(tag, "信息注册失败：" + userInfo.getStatus());
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(Html.fromHtml("<font color=#E23C3C>"
					+ userInfo.getManualComment() + "</font> "));
		}
	}

	@Override
	protected void onDestroy() {
		// Shows the same red comment as showError, but here it also guards against a null
		// userInfo.
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getManualComment()) && 1 == userInfo.getStatus()) {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(Html.fromHtml("<font color=#E23C3C>"
					+ userInfo.getManualComment() + "</font> "));
		}
		super.onDestroy();
	}

	@Override
	public void initData() {
		companyLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Taps flagged by AppUtils.isDoubleClick do nothing at all.
			if (!AppUtils.isDoubleClick()) {
				if (!NetworkUtils.isNetworkAvailable(this
						.getApplicationContext())) {
					AppUtils.showShortToast(this.getApplicationContext(),
							getString(R.string.error_network));
					return;
				}
				AnalyticsAgent.onEvent(this, "regInfo");
				// Values are trimmed, so input made only of spaces counts as empty in the checks
				// below.
				realName = nameEdit.getText().toString().trim();
				idNumber = idEdit.getText().toString().trim();
				company = companyText.getText().toString().trim();
				remark = extraEdit.getText().toString().trim();
				if (TextUtils.isEmpty(realName)) {
					AppUtils.showShortToast(this, "请填写真实姓名！");
					return;
				}

				if (TextUtils.isEmpty(idNumber)) {
					AppUtils.showShortToast(this, "请填写真实身份证号！");
					return;
				}

				if (TextUtils.isEmpty(company)) {
					AppUtils.showShortToast(this, "请选择您所属的公司！");
					return;
				}
				if (TextUtils.isEmpty(remark)) {
					remark = "";
				}
				ProgressDialogHelper.show(this, "信息提交中...", false);
				// Disabled so a second tap cannot start another RegisterThread while this one
				// runs.
				submitButton.setEnabled(false);
				new RegisterThread(this).start();
			}
			break;
		case R.id.register_company:
			// The builder is made once, with item 0 checked, and reused for every later tap.
			if (null == companyDialog) {
				companyDialog = new AlertDialog.Builder(this);
				companyDialog.setTitle("选择公司")
						.setSingleChoiceItems(companyNames, 0,
								new RegisterDialogItemListener(this));
			}
			companyDialog.show();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_step2);
		super.onCreate(savedInstanceState);
		// dataCenter comes from BaseRegisterActivity. When it is null, a relogin dialog is shown
		// and the company list is never loaded.
		userInfo = dataCenter;
		if (userInfo == null) {
			DialogUtils.showReloginDialog(RegisterInfoActivity.this,
					"账号信息异常，请直接登录");
		} else {
			companyProvider = new AreaDao(getApplicationContext());
			companyMap = companyProvider.getCompanyNameMap();
			// The dialog items follow the key order of the map returned by getCompanyNameMap.
			companyNames = (String[]) companyMap.keySet().toArray(new String[0]);
			showError();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consuming the back key keeps the user on this step; every other key takes the default
		// path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Created when the activity object is built, before onCreate runs.
	 */
	Handler handler = new RegisterInfoHandler(this);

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
