package zenlador.express.activity;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;

class AccountSubmitRunnable implements Runnable {

    final AccountActivity activity;
    private final String content;

    AccountSubmitRunnable(AccountActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        int responseCode = PayApi.checkCashPw(this.content, DeviceInfo.getUniqueDeviceId(this.activity
                .getApplicationContext()));
        this.activity.accountHelper.sendEmptyMessage(responseCode);
    }
}
