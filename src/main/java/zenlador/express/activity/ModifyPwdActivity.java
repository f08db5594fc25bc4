/*
 * Screen for resetting the login password with a phone number, a verification code and a new
 * password. The send, submit and leave actions live in separate listener classes that take this
 * activity and read its package-visible fields. The handler and the countdown timer are built as
 * field initializers, and initListener's findViewById calls need activity_modify_pwd as the
 * content view, which onCreate sets before super.onCreate.
 */
package zenlador.express.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.b.a.b_2;
import zenlador.express.R;
import zenlador.express.common.activity.ManagedActivity;

/**
 * 
 * 登录密码重置
 * 
 */
public class ModifyPwdActivity extends ManagedActivity {

    EditText phoneEdit;
    EditText verifyCodeEdit;
    EditText newPwdEdit;
    Button sendCodeButton;
    Button submitButton;

    String pendingPhone;
    private RelativeLayout phoneLayout;
    Handler handler = new ModifyPwdHandler(this);
    /**
     * Counts down 60000 ms with a tick every 1000 ms, which gives sixty ticks over one minute.
     */
    CountDownTimer countDownTimer = new VerifyCodeTimer(this, 60000, 1000);

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);

        phoneEdit = (EditText) findViewById(R.id.modify_pwd_account);
        // Only a non-empty "phone" extra is copied into the field; a missing or empty one leaves
        // the field blank.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            String phone = getIntent().getStringExtra("phone");
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());// 移动光标到最后 
        }
        verifyCodeEdit = (EditText) findViewById(R.id.input_code);
        newPwdEdit = (EditText) findViewById(R.id.new_password);
        sendCodeButton = (Button) findViewById(R.id.btn_send_verify_code);
        submitButton = (Button) findViewById(R.id.btn_submit);

    }

    @Override
    public void initData() {
        phoneLayout.setOnClickListener(new FinishClickListener(this));
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_pwd);
        super.onCreate(savedInstanceState);
    }

    /**
     * 键盘监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and reports the key as consumed; every other key falls through to
        // the default handling and its result.
        boolean isConsumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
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
    }

}
