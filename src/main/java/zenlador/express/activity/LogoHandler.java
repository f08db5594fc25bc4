/*
 * Routes the splash screen from its worker threads' messages. A 2 from LogoUpdateThread starts the
 * login check, a 0 applies the confirmed courier, and a 3 goes straight to navigateTo(999).
 */
package zenlador.express.activity;

import android.os.Handler;
import android.os.Message;

import zenlador.express.api.CourierApi;
import zenlador.express.application.SystemApplication;

class LogoHandler extends Handler {

    final LogoActivity activity;

    LogoHandler(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0: //获取到更新后的信息
                if (this.activity.courier != null) {
                    // The company field still holds an id here. It is swapped for a name before
                    // the courier is stored, as LoginThread also does.
                    this.activity.courier.setCompany(this.activity.areaDao.getCompanyNameById(this.activity
                            .courier.getCompany()));
                    ((SystemApplication) this.activity.getApplication()).setUser(this.activity.courier);
                    this.activity.navigateTo(this.activity.courier.getStatus());
                } else {
                    ((SystemApplication) this.activity.getApplication()).setUser(null);
                    CourierApi.clearCourier(this.activity);
                    this.activity.navigateTo(999);
                }
                break;
            case 2:
                this.activity.startLoginCheck();
                break;
            case 3:
                //直接进行跳转
                this.activity.navigateTo(999);
                break;
        }
    }
}
