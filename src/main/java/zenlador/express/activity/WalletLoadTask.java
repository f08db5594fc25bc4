/*
 * Background fetch of the courier's wallet. It clears balanceLoading, stores the Wallet in
 * activity.walletInfo only when the code is 5000, and forwards the code to walletHelper either
 * way.
 */
package zenlador.express.activity;

import java.util.Map;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.model.Wallet;

class WalletLoadTask implements Runnable {
	final WalletActivity activity;
	WalletLoadTask(WalletActivity act) {
		activity = act;
	}
	@Override
	public void run() {
		Map response = PayApi.fetchWallet(activity.courier.getCid(), DeviceInfo.getUniqueDeviceId(activity.getApplicationContext()));
		activity.balanceLoading = false;
		int isSuccess = (Integer)response.get("isSuccess");
		if(isSuccess == 5000){
			// walletInfo is set before the message is sent, so the handler's 5000 case reads the
			// new wallet.
			activity.walletInfo = (Wallet)response.get("wallet");
		}
		activity.walletHelper.sendEmptyMessage(isSuccess);
	}
	
}
