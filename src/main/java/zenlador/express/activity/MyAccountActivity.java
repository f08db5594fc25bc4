/*
 * Shows the courier's withdrawable balance and withdrawal history, and opens CashActivity to
 * withdraw. The balance shown comes from the launching intent's "max_balance" extra. The record
 * list and cash figures load on ThreadPool tasks, LoadRecordsTask and LoadCashTask, which take
 * this activity and work with its package-visible records, recordAdapter, totalAmount,
 * frozenAmount and refreshHandler.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zenlador.express.R;
import zenlador.express.activity.adapter.CashRecordAdapter;
import zenlador.express.activity.adapter.RecordHolder;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressBarHelper;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.model.Courier;

/**
 * 
 * 我的账户（显示提现历史记录）
 * 
 */
public class MyAccountActivity extends ManagedActivity implements
        View.OnClickListener {

    static final String TAG = MyAccountActivity.class.getSimpleName();
    private RelativeLayout backLayout;
    private Button withdrawButton;
    private ListView orderListView;
    private TextView balanceText;
    TextView incomeText;
    TextView titleText;
    private RecordHolder recordHolder = new RecordHolder();
    CashRecordAdapter recordAdapter;
    /**
     * This same list is handed to the adapter in initListener.
     */
    List records = new ArrayList<>();

    private double maxBalance;
    Courier user;
    double totalAmount;
    double frozenAmount;
    MyAccountHandler refreshHandler;

    private void loadRecords() {
        // The shared progress bar is created before it is shown.
        ProgressBarHelper.createProgressBar(this);
        ProgressBarHelper.show();
        ThreadPool.execute(new LoadRecordsTask(this));
    }// end loadRecords()

    private void loadCashInfo() {
        ThreadPool.execute(new LoadCashTask(this));
    }// end loadCashInfo()

    @Override
    public void initView() {
        user = ((SystemApplication) getApplication()).getCurrentUser();
        if (user == null) {
            DialogUtils.showReloginDialog(this,
                    "账号信息异常，请重新登录");

        }
    }

    @Override
    public void initListener() {
        // A missing extra gives 0, which shows "0.0元" and makes the withdraw button open the
        // empty-wallet dialog; a value of 12.5 shows "12.5元".
        maxBalance = getIntent().getDoubleExtra("max_balance", 0);
        backLayout = (RelativeLayout) findViewById(R.id.backLayout);
        balanceText = (TextView) findViewById(R.id.account_balance);
        incomeText = (TextView) findViewById(R.id.account_fee);
        titleText = (TextView) findViewById(R.id.account_title);
        withdrawButton = (Button) findViewById(R.id.withdrawButton);
        orderListView = (ListView) findViewById(R.id.account_orders);
        balanceText.setText(maxBalance + "元");

        // The handler and adapter are set up before the early return, so they exist even without a
        // user, while both loads run only when there is one.
        refreshHandler = new MyAccountHandler(this);
        recordAdapter = new CashRecordAdapter(this, records, recordHolder);
        orderListView.setAdapter(recordAdapter);
        if (user == null) {
            return;
        }
        loadRecords();
        loadCashInfo();
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        orderListView.setOnItemClickListener(new RecordItemClickListener(this));
    }// end initData()

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.backLayout:
            finish();
            break;
        case R.id.withdrawButton:
            // A balance of 0 or less stops at the empty-wallet dialog instead of opening
            // CashActivity; otherwise the balance is passed on under the same "max_balance" key.
            if (Double.valueOf(maxBalance) <= 0) {
                DialogUtils.showFinishDialog(this,
                        "你的钱包是空的，快去抢单赚钱吧！");
                return;
            }
            Intent i = new Intent(this, CashActivity.class);
            i.putExtra("max_balance", maxBalance);
            startActivity(i);
            break;
        }
    }// end onClick()

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_my);
        super.onCreate(savedInstanceState);
    }
}
