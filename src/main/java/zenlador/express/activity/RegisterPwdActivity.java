/*
 * Drives the first courier sign-up screen: choosing a province and city, requesting an SMS code,
 * and submitting phone, code and password. Province names are loaded once from AreaDao in
 * onCreate, while city names are fetched on each click from the chosen province's text. All clicks
 * go through one onClick switch. Network work runs on RegisterPwdSmsCodeThread and
 * RegisterPwdRegisterThread, which both get this activity, while RegisterPwdHandler and the
 * RegisterPwdCountDownTimer are built at field initialisation with the same reference. Form values
 * read at submit time are kept in fields such as phone, password, code, selectedProvince and
 * selectedCity.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stats.agent.AnalyticsAgent;

import zenlador.express.R;
import zenlador.express.boot.AreaDao;
import zenlador.express.common.activity.BaseRegisterActivity;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.util.NetworkUtils;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Courier;

public class RegisterPwdActivity extends BaseRegisterActivity implements OnClickListener{
	private LinearLayout provinceLayout;
	private LinearLayout cityLayout;
	TextView provinceView;
	TextView cityView;
	private AreaDao areaProvider;//列出省市的数据提供类
	String[] provinces;

	private EditText phoneEdit;
	private EditText passwordEdit;
	EditText codeEdit;
	private TextView agreementLink;
	Button  getCodeButton;
	Button registerButton;
	CheckBox agreementCheckBox;
	private RelativeLayout backLayout;
	String phone;
	String selectedProvince;
	String selectedCity;
	
	private final String tag = "register1";
	Intent intent;
	String[] cities;
	/**
	 * One builder serves both the province and the city dialogs; each click sets the title and
	 * items again before show, so the previous list does not carry over.
	 */
	private AlertDialog.Builder dialogBuilder;
	Courier user = null;
	String password = null;
	String code = null;
	/**
	 * A new Handler binds to the calling thread's looper, so this must be called from a thread
	 * that has one, such as the UI thread; RegisterPwdDialogTask then runs there 1500 ms later.
	 */
	final void showRegisteredDialogLater(){
		Handler h = new Handler();
		h.postDelayed(new RegisterPwdDialogTask(this), 
			1500);
	}

   
	
	        @Override
	public void initView() {
		
		provinceLayout = (LinearLayout)findViewById(R.id.ll_register_province);
		registerButton = (Button)findViewById(R.id.confirm_register_btn);
		provinceView = (TextView)findViewById(R.id.tv_register_province);
		provinceView.setInputType(InputType.TYPE_NULL);
		cityLayout = (LinearLayout)findViewById(R.id.ll_register_city);
		cityView = (TextView)findViewById(R.id.tv_register_city);
		cityView.setInputType(InputType.TYPE_NULL);
		getCodeButton = (Button) findViewById(R.id.get_code_btn);
		backLayout = (RelativeLayout)findViewById(R.id.rl_back_btn);
		agreementLink = (TextView)findViewById(R.id.link_to_agreement);
	    agreementCheckBox = (CheckBox)findViewById(R.id.checkbox_agreement);
		
		phoneEdit = (EditText)findViewById(R.id.register_phone_edit);
		codeEdit = (EditText)findViewById(R.id.register_code_edit);
		passwordEdit = (EditText)findViewById(R.id.register_password_edit);
		dialogBuilder = new AlertDialog.Builder(this);

		
	}
	
	@Override
	public void initData() {
		provinceLayout.setOnClickListener(this);

		cityLayout.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
		agreementCheckBox.setOnCheckedChangeListener(new RegisterPwdCheckListener(this));
	}

	Handler handler = new RegisterPwdHandler(this);
	// 获取验证码后按钮的倒计时：共60秒，每秒一次
	CountDownTimer countDownTimer = new RegisterPwdCountDownTimer(this, 60000L, 1000L);
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.ll_register_province:
			cityView.setText("");//在选择省份时，清空之前所选的城市
			// A null province array from AreaDao gives a toast instead of an empty dialog; the
			// city text has already been cleared either way.
			if (provinces==null){
				AppUtils.showShortToast(this, "数据异常,请稍后再试");
			} else{
				// Item 0 is pre-checked when the dialog opens, and the chosen entry is handled by
				// RegisterPwdProvinceListener.
				dialogBuilder.setTitle(R.string.dialog_select_province)
				.setSingleChoiceItems(provinces, 0, new RegisterPwdProvinceListener(this)).show();
			}
			break;
			
		case R.id.ll_register_city:
			
			if (!AppUtils.isDoubleClick()){//当有双击出现时不处理点击事件
				if (TextUtils.isEmpty(provinceView.getText().toString())){
					AppUtils.showLongToast(getApplicationContext(), "请先选择省份");
				}else {
					// Cities are looked up by the trimmed province text; a null or empty result
					// shows no dialog and no message.
					cities = areaProvider.getCitiesByProvince(provinceView.getText().toString().trim());
					if (!(cities == null) && !(cities.length==0)){
					dialogBuilder.setTitle(R.string.dialog_select_city)
					.setSingleChoiceItems(cities, 0, new RegisterPwdCityListener(this)).show();
					
					}
				}
			}
			
			break;
		case R.id.get_code_btn:
			if (!(NetworkUtils.isConnected(getApplicationContext()))){
				AppUtils.showShortToast(getApplicationContext(), getString(R.string.network_error));
				return;
			}
			// The number is stored in the phone field before it is validated; an empty entry and
			// one that AppUtils.isPhoneNumber rejects each stop here with a toast, and nothing is
			// started.
			phone = phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)){
				AppUtils.showShortToast(this, "你没输入手机号");
				return;
			}else if (!AppUtils.isPhoneNumber(phone)){
				AppUtils.showShortToast(this, "请输入有效手机号");
				return;
			}else{
		        // The button is disabled before the countdown and the code request start, so a
		        // second tap cannot send another request while the first is running.
		        getCodeButton.setEnabled(false);
				countDownTimer.start();
				new RegisterPwdSmsCodeThread(this).start();
			}
			
			break;
		
		case R.id.link_to_agreement:
			Intent linkIntent = new Intent(this,
					AgreementActivity.class);
			startActivity(linkIntent);
			break;
		case R.id.confirm_register_btn:
			// Checks run in a fixed order and only the first failure is shown: province, city,
			// phone, code, empty password, length, repeated characters, agreement box, then
			// network; for example "12345" stops at the length check, while "111111" passes the
			// length of 6 and then meets the AppUtils.hasDifferentChars check.
			if (!AppUtils.isDoubleClick()){
				AnalyticsAgent.trackEvent(this, "regPw");
				phone = phoneEdit.getText().toString().trim();
				password = passwordEdit.getText().toString().trim();
				code = codeEdit.getText().toString().trim();
				selectedProvince = provinceView.getText().toString().trim();
				selectedCity = cityView.getText().toString();
				if (TextUtils.isEmpty(selectedProvince)){
					AppUtils.showLongToast(getApplicationContext(), "请选择省份");
				}else if (TextUtils.isEmpty(selectedCity)){
					AppUtils.showLongToast(getApplicationContext(), "请选择城市");
				}else if (TextUtils.isEmpty(phone)){
					AppUtils.showLongToast(getApplicationContext(), "请先输入有效手机号");
				} else if(TextUtils.isEmpty(code)){
					AppUtils.showLongToast(getApplicationContext(), "请先输入验证码");
				}else if(TextUtils.isEmpty(password)){
					AppUtils.showLongToast(this, "请先设置密码");
				}else if (password.length()<6){
					AppUtils.showLongToast(this, "密码至少是6位数字");
				}else if (!AppUtils.hasDifferentChars(password)){
					AppUtils.showLongToast(this, "为了你的账号安全,请不要使用相同的数字");
				}else if (! agreementCheckBox.isChecked()){
					AppUtils.showShortToast(this, "请阅读软件许可及服务协议");
				}else if(!NetworkUtils.isConnected(getApplicationContext())){
					AppUtils.showShortToast(getApplicationContext(), "网络连接异常，请检查网络设置");
				}else{//一切都检查合格后,立即显示提交数据提示框
					// The progress dialog goes up and the register button is disabled before the
					// thread starts, so a second tap cannot submit the form twice.
					ProgressDialogHelper.show(RegisterPwdActivity.this, getString(R.string.register_ing), false);
				    registerButton.setEnabled(false);//禁用注册按钮
				    new RegisterPwdRegisterThread(this).start();
					
				}
			}
			break;
		case R.id.rl_back_btn:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and the province list are prepared before super.onCreate, so both are in
		// place for anything the base class does during it.
		setContentView(R.layout.register_pwd_view);
        areaProvider = new AreaDao(getApplicationContext());
		provinces = areaProvider.getProvinces();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The hardware back key is consumed and does nothing; the screen is left only through the
		// back view, whose click calls finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPagePause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onPageResume(this);
	}

	
}
