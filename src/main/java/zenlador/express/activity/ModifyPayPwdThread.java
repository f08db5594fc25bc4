package zenlador.express.activity;

import zenlador.express.api.PayApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.common.util.Md5Utils;

class ModifyPayPwdThread extends Thread {

    final ModifyPayPwdActivity activity;
    private final String content;

    ModifyPayPwdThread(ModifyPayPwdActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        int isSuccess = PayApi.setCashPw(this.activity.user.getCid(), Md5Utils.md5(this.content), DeviceInfo
                .getUniqueDeviceId(this.activity.getApplicationContext()));
        this.activity.resultHandler.sendEmptyMessage(isSuccess);
    }
}
