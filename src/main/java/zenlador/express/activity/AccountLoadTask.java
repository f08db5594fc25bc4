/*
 * Runs off the UI thread. It fetches the user's pay channels for this device into
 * activity.payChannelResult and, on success with a non-empty list, stores the accounts in the DAO
 * and clears the first-load flag. It then passes the result code to the activity's handler.
 */
package zenlador.express.activity;

import java.util.List;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.helper.AppUtils;

class AccountLoadTask implements Runnable {
	final AccountActivity activity;
	AccountLoadTask(AccountActivity act){
			activity = act;
	}
	@Override
	public void run() {
		activity.payChannelResult = PayApi.listPayChannels(activity.user.getCid(), DeviceInfo.getUniqueDeviceId(activity.getApplicationContext()));
		// A missing "isSuccess" entry would make this unboxing throw.
		int isSuccess = (Integer)activity.payChannelResult.get("isSuccess");
		if(isSuccess == 2000){
			// The handler puts the loaded accounts into the shown list on the UI thread.
			List loaded = (List)activity.payChannelResult.get("accounts");
			if(loaded.size() > 0){
				activity.accountDao.saveAccounts(loaded);
				AppUtils.saveFirstLoad(activity.getApplicationContext(), false);
			}
		}
		// Every code is forwarded, success or not, so the handler closes the progress dialog in
		// each case.
		activity.accountHelper.sendEmptyMessage(isSuccess);
	}

}
