/*
 * Worker thread that sends the MD5 of the new pay password, the user's cid and the device id to
 * PayApi.setCashPw. It posts the returned code to the activity's resultHandler.
 */
package zenlador.express.activity;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.common.util.Md5Utils;

class ModifyPayPwdThread extends Thread {

    final ModifyPayPwdActivity activity;
    private final String password;

    ModifyPayPwdThread(ModifyPayPwdActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void run() {
        int isSuccess = PayApi.setCashPw(this.activity.user.getCid(), Md5Utils.md5(this.password), DeviceInfo
                .getUniqueDeviceId(this.activity.getApplicationContext()));
        this.activity.resultHandler.sendEmptyMessage(isSuccess);
    }
}
