/*
 * Background load of the wallet's pay accounts. It fetches the channels, clears the accountLoading
 * flag and, on success with a non-empty list, replaces the stored accounts and clears the
 * first-load flag. It then signals the wallet handler.
 */
package zenlador.express.activity;

import java.util.List;
import java.util.Map;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.helper.AppUtils;

class WalletAccountsLoadTask implements Runnable {
	final WalletActivity activity;
	WalletAccountsLoadTask(WalletActivity act){
			activity = act;
	}
	@Override
	public void run() {
		Map response = PayApi.listPayChannels(activity.courier.getCid(), DeviceInfo.getUniqueDeviceId(activity.getApplicationContext()));
		activity.accountLoading = false;
		int isSuccess = (Integer)response.get("isSuccess");
		if(isSuccess == 2000){
			List accounts = (List)response.get("accounts");
			if(accounts.size() > 0){
				// Clearing happens only inside this check, so an empty or failed result leaves the
				// stored accounts as they were.
				activity.accountDao.clearAccounts();
				activity.accountDao.saveAccounts(accounts);
				AppUtils.saveFirstLoad(activity.getApplicationContext(), false);
			}
		}
		// The message code is activity.loadCount, not the response's isSuccess value.
		activity.walletHelper.sendEmptyMessage(activity.loadCount);
	}

}
