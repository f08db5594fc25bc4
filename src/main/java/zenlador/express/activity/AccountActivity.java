/*
 * Lists the courier's bound payout accounts and leads to withdraw-password checks. On start it
 * reads the current user and takes the maximum balance either from the launching intent or from
 * local storage. It fills the list from the local account store, or runs a background load behind
 * a progress dialog when this is the first load or nothing is stored. checkPayPwd goes to password
 * validation when a local password exists; otherwise it asks the server on a pool thread. Helper
 * objects built with this activity can reach its fields, such as accounts, adapter and user.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zenlador.express.R;
import zenlador.express.api.PayApi;
import zenlador.express.application.SystemApplication;
import zenlador.express.boot.AccountDao;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Courier;

public class AccountActivity extends ManagedActivity implements OnClickListener {
	/**
	 * Static, so every instance shares it and it outlives the activity; -1.0 from the intent means
	 * no value was passed.
	 */
	static double maxBalance;
	private RelativeLayout backLayout;
	private ListView accountListView;
	List accounts = new ArrayList();
	WalletItemAdapter adapter;
	AccountHandler accountHelper;
	Courier user;
	Intent intent;

	private static String TAG = AccountActivity.class.getSimpleName();

	Map payChannelResult;

	AccountDao accountDao;

	/**
	 * The network branch reads user.getCid(), so user must be non-null when this runs.
	 */
	final void checkPayPwd() {
		if (PayApi.isPaySafe(this)) {
			Log.i(TAG, "本地已经有提现密码");
			intent = new Intent(AccountActivity.this, ValidatePayPwdActivity.class);
			// "4" is the operation code handed to the validation screen for this flow;
			// CashActivity passes "3" for a withdrawal.
			intent.putExtra("operator_aim", "4");
			startActivity(intent);
		} else {
			Log.i(TAG, "没有有提现密码，网络获取");
			requestPayPwdStatus(user.getCid());
		}

	}

	final void showBindDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the user has to pick bind or give up; each button's listener receives
		// this activity.
		builder.setCancelable(false)
						.setMessage("检测到您还没有绑定任何账户，是否要立刻绑定?")
						.setPositiveButton("绑定", new AccountDialogListener(this))
						.setNegativeButton("放弃", new AccountDismissListener(this))
						.show();
	}

	private void loadAccounts() {

		if (accountDao == null) {
			accountDao = new AccountDao(this);
		}

		List stored;

		// On first load the local store is skipped, so the list always comes from the background
		// task.
		if (AppUtils.isFirstLoad(this)) {
			stored = null;
		} else {
			stored = accountDao.loadAccounts();
		}

		if (stored != null && stored.size() > 0) {

			// Clearing before adding makes a repeated load replace entries instead of duplicating
			// them; the adapter wraps this same list, so notifyDataSetChanged is enough to redraw
			// it.
			accounts.clear();

			accounts.addAll(stored);

			adapter.notifyDataSetChanged();

			Log.i(TAG, "本地数据");

		} else {

			// The dialog cannot be cancelled; the task receives this activity so it can work on
			// its fields.
			ProgressDialogHelper.show(this, "正在获取账户列表...", false);

			ThreadPool.execute(new AccountLoadTask(this));
		}
	}

	private void requestPayPwdStatus(String cid) {
		ProgressDialogHelper.show(this, "请稍后..", false);
		ThreadPool.execute(new AccountSubmitRunnable(this, cid));
	}

	@Override
	public void initView() {
		user = ((SystemApplication) this.getApplication()).getCurrentUser();

		if (user == null) {
			DialogUtils.showReloginDialog(this, "账号信息异常，请重新登录");
		}
	}

	@Override
	public void initListener() {
		Intent intent = getIntent();
		// -1.0 marks an absent extra. Launched with 35.5, that value is saved locally and used;
		// launched without it, the saved balance is parsed back with Double.valueOf.
		maxBalance = intent.getDoubleExtra("max_balance", -1.0);
		Log.d(TAG, maxBalance + "");
		if (maxBalance == -1.0) {
			maxBalance = Double.valueOf(AppUtils.loadBalance(this));
		} else {
			AppUtils.saveBalance(this, maxBalance);
		}
		backLayout = (RelativeLayout) this.findViewById(R.id.backLayout);
		accountListView = (ListView) this.findViewById(R.id.account_list);

		adapter = new WalletItemAdapter(AccountActivity.this, accounts);

		accountListView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(this);
		accountListView.setOnItemClickListener(new AccountItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookups made during it find the
		// inflated views.
		setContentView(R.layout.activity_account);

		super.onCreate(savedInstanceState);

		accountHelper = new AccountHandler(this);

		// Without a current user no accounts are loaded; user is only assigned in initView, which
		// shows the relogin dialog when it is null.
		if (user == null) {
			return;
		}

		loadAccounts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.backLayout:

			finish();

			break;

		default:
			break;
		}
	}
}
