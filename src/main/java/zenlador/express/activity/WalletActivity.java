/*
 * Wallet hub for the signed-in courier. Each resume with a user and no device error shows a
 * progress dialog and queues two thread-pool tasks, WalletLoadTask and WalletAccountsLoadTask,
 * both given this activity. walletInfo, the loading flags and walletHelper are package-private and
 * so within those tasks' reach. Taps are routed by view id: the account and reward entries need a
 * network and a loaded wallet and pass its balance as "max_balance", settings opens the safety
 * screen, and three entries show the same group tip.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.b.a.b_2;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.ui.WalletClickView;
import zenlador.express.common.util.NetworkUtils;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.boot.AccountDao;
import zenlador.express.model.Courier;
import zenlador.express.model.Wallet;
import zenlador.express.helper.AppUtils;

/**
 * 钱包界面
 */
public class WalletActivity extends ManagedActivity implements View.OnClickListener {

	/**
	 * While null, the account and reward entries show a toast instead of opening their screens.
	 */
	Wallet walletInfo;
	WalletClickView accountItem;
	WalletClickView openWalletItem;
	WalletClickView qqGroupItem;
	WalletClickView redeemItem;

	private WalletClickView rewardItem;

	private WalletClickView safeItem;

	private RelativeLayout backLayout;

	private Intent intent;

	Courier courier;

	WalletHandler walletHelper;

	int loadCount = 0;

	/**
	 * Each flag is set to true just before its task is queued; nothing in this class sets it back.
	 */
	boolean balanceLoading = false;

	boolean accountLoading = false;

	AccountDao accountDao;

	/**
	 * Persisted under "save_device_error" when the activity is recreated; while it is true,
	 * onResume loads nothing.
	 */
	boolean deviceError = false;

	private String tag = WalletActivity.class.getSimpleName();

	/**
	 * 请求服务，打开钱包
	 */
	private void openWallet() {
		ProgressDialogHelper.show(this, "正在打开您的钱包", false);
		loadBalance();
		loadAccount();
	}

	private void loadBalance() {
		this.balanceLoading = true;
		ThreadPool.execute(new WalletLoadTask(this));
	}

	private void loadAccount() {
		this.accountLoading = true;
		ThreadPool.execute(new WalletAccountsLoadTask(this));
	}

	private void showQqGroupTip() {
		DialogUtils.showMessageDialog(this,
				"亲爱的快递员，加入QQ群享受内测福利吧!\n(群号:123456789)");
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
		openWalletItem = (WalletClickView) findViewById(R.id.wallet_open_wallet_item);
		qqGroupItem = (WalletClickView) findViewById(R.id.wallet_qq_item);
		redeemItem = (WalletClickView) findViewById(R.id.wallet_redeem_item);
		backLayout = (RelativeLayout) findViewById(R.id.wallet_back);
		accountItem = (WalletClickView) findViewById(R.id.wallet_account_item);
		rewardItem = (WalletClickView) findViewById(R.id.wallet_reward_item);
		safeItem = (WalletClickView) findViewById(R.id.wallet_setting_item);
	}

	@Override
	public void initData() {
		accountItem.setOnClickListener(this);
		openWalletItem.setOnClickListener(this);
		qqGroupItem.setOnClickListener(this);
		redeemItem.setOnClickListener(this);
		rewardItem.setOnClickListener(this);
		safeItem.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.wallet_back:
			finish();
			break;
		case R.id.wallet_account_item:
			// The network check comes first, so an offline tap gets the network warning even when
			// a wallet is loaded.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				AppUtils.showLongToast(getApplicationContext(),
						getResources().getString(R.string.network_warn));
				return;
			}
			if (walletInfo == null) {
				AppUtils.showLongToast(getApplicationContext(), "你的钱包是空的，赶快去抢单吧");
			} else {
				intent = new Intent(this, AccountActivity.class);
				intent.putExtra("max_balance", walletInfo.getBalance());
				startActivity(intent);
			}
			break;

		case R.id.wallet_reward_item:
			// The intent is created before the network check, so an offline tap builds it and
			// returns without starting it.
			intent = new Intent(this, RewardActivity.class);

			if (!NetworkUtils.isNetworkAvailable(this)) {
				AppUtils.showLongToast(getApplicationContext(),
						getResources().getString(R.string.network_warn));
				return;
			}

			if (walletInfo != null) {
				intent.putExtra("max_balance", walletInfo.getBalance());
				startActivity(intent);
			} else {
				// Unlike the account entry, a missing wallet here asks the user to reopen the
				// wallet instead of saying it is empty.
				AppUtils.showLongToast(getApplicationContext(), "请重新打开钱包");
			}

			break;

		case R.id.wallet_setting_item:
			intent = new Intent(this, WalletSafeActivity.class);
			startActivity(intent);
			break;
		case R.id.wallet_open_wallet_item:
			showQqGroupTip();
			break;

		case R.id.wallet_qq_item:
			showQqGroupTip();
			break;
		case R.id.wallet_redeem_item:
			showQqGroupTip();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wallet);
		// The handler and DAO are built before super.onCreate, so they exist before the base
		// class's onCreate runs.
		walletHelper = new WalletHandler(this);
		accountDao = new AccountDao(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.a(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// onRestoreInstanceState runs after onCreate and before onResume, so a restored error flag
		// already blocks the load in the next onResume.
		deviceError = savedInstanceState.getBoolean("save_device_error");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.b(this);
		// The wallet is reloaded on every resume, so returning from a child screen refreshes the
		// balance. With no user the re-login dialog is showing and nothing is loaded.
		if (!deviceError && courier != null)
			openWallet();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("save_device_error", deviceError);
		super.onSaveInstanceState(outState);
	}

}
