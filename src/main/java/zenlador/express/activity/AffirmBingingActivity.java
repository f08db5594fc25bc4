/*
 * Shows an account id, account name and pay-type name passed in through the intent as read-only
 * fields, and on submit starts a background binding for the logged-in account. initViews reads the
 * pay password and pay type extras and fills the disabled fields. loadAccount takes the account
 * from the application object. onClick checks that account, shows a progress indicator and hands a
 * BindRunnable to TaskRunner with the user id, encoded pay password, account id and pay type. The
 * pay password and type are carried across recreation through saved instance state.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.BaseActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressUtils;
import zenlador.express.constant.PayTypes;
import zenlador.express.controller.PayController;
import zenlador.express.model.Account;
import zenlador.express.util.PasswordEncoder;
import zenlador.express.util.TaskRunner;

public class AffirmBingingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private EditText accountIdField, accountNameField, payTypeField;
    private Button submitButton;
    private Account account;
    private String tag = AffirmBingingActivity.class.getSimpleName();
    String payType;
    String accountIdValue;
    private String payPassword;

    BindingHelper helper;
    PayController controller;

    /**
     * The positive button's listener is a DialogOkListener built on this activity, so what happens
     * on confirm depends on that class.
     */
    final void showDialog(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setPositiveButton("确定", new DialogOkListener(this)).show();
    }

    private void runBinding(String userId, String password, String accountId, String payType){
        // The binding work is queued on TaskRunner rather than run on the UI thread; the runnable
        // gets this activity plus all four values.
        TaskRunner.execute(new BindRunnable(this,userId,password,accountId,payType));
    }

    @Override
    public void initViews() {
        payPassword = getIntent().getStringExtra("pay_pwd");
        payType = getIntent().getStringExtra("pay_type");
        backLayout = (RelativeLayout) findViewById(R.id.ib_back);
        accountIdField = (EditText) findViewById(R.id.et_account_identify);
        // The fields are disabled so the user cannot edit them; submit reads the account id back
        // from this field, so it sends the intent's accountId value.
        accountIdField.setEnabled(false);
        accountIdField.setText(getIntent().getStringExtra("accountId"));
        accountNameField = (EditText) findViewById(R.id.et_username);
        accountNameField.setText(getIntent().getStringExtra("accountName"));
        accountNameField.setEnabled(false);
        payTypeField = (EditText) findViewById(R.id.et_pay_type);
        // The shown text is looked up in PayTypes.payTypeNames by the raw pay_type extra, which is
        // also the value sent on submit.
        payTypeField.setText(PayTypes.payTypeNames.get(payType));
        payTypeField.setEnabled(false);
        submitButton = (Button) findViewById(R.id.btn_binding);
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void loadAccount() {
        account = ((SystemApplication) getApplication()).getAccount();
        // The dialog does not finish the activity, so submit checks the account again.
        if(account==null)
            DialogUtils.show(this,"账号信息异常，请重新登录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_binding:
                // account can still be null here because loadAccount only shows a dialog and
                // leaves the activity open.
                if(account==null) {
                    DialogUtils.show(this,"账号信息异常，请重新登录");
                    break;
                }
                ProgressUtils.show(this,"正在绑定，请稍候...",false);
                // Trimming drops surrounding whitespace from the id before it is sent.
                accountIdValue = accountIdField.getText().toString().trim();
                runBinding(
                        account.getId(),
                        PasswordEncoder.encode(payPassword),
                        accountIdValue,
                        payType
                        );
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_affirmbinding);
        super.onCreate(savedInstanceState);
        helper = new BindingHelper(this);
        controller = new PayController(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // These keys must match the ones written in onSaveInstanceState below.
        payPassword = savedInstanceState.getString("save_pwd");
        payType = savedInstanceState.getString("save_type");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values come from intent extras and are saved so a recreated activity can restore
        // them.
        outState.putString("save_pwd", payPassword);
        outState.putString("save_type", payType);
        super.onSaveInstanceState(outState);
    }
}
