/*
 * Checks the cash password for one cid on a worker thread. It passes the raw code from
 * PayApi.checkCashPw to the activity's accountHelper as the message what.
 */
package zenlador.express.activity;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;

class AccountSubmitRunnable implements Runnable {

    final AccountActivity activity;
    private final String cid;

    AccountSubmitRunnable(AccountActivity activity, String cid) {
        this.activity = activity;
        this.cid = cid;
    }

    @Override
    public void run() {
        int responseCode = PayApi.checkCashPw(this.cid, DeviceInfo.getUniqueDeviceId(this.activity
                .getApplicationContext()));
        this.activity.accountHelper.sendEmptyMessage(responseCode);
    }
}
