/*
 * Runs the login call on a worker thread. On code 300 it saves the returned courier on
 * LoginActivity and swaps the company id for a company name looked up through AreaDao. It then
 * posts the code to the activity handler.
 */
package zenlador.express.activity;

import java.util.Map;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.boot.AreaDao;
import zenlador.express.model.Courier;

class LoginThread extends Thread {

    final LoginClickListener listener;

    LoginThread(LoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Map result = CourierApi.login(this.listener.activity.phone, this.listener.activity.password, DeviceInfo
                .getUniqueDeviceId(this.listener.activity.getApplicationContext()));
        int responseCode = (int) result.get("isSuccess");
        if (responseCode == 300) {
            this.listener.activity.courier = (Courier) result.get("courier");
            // The lookup runs only when company is non-null. The AreaDao it creates is kept on the
            // activity.
            if (this.listener.activity.courier.getCompany() != null) {
                this.listener.activity.areaDao = new AreaDao(this.listener.activity.getApplicationContext());
                this.listener.activity.courier.setCompany(this.listener.activity.areaDao.getCompanyNameById(this
                        .listener.activity.courier.getCompany()));
            }
        }
        this.listener.activity.handler.sendEmptyMessage(responseCode);
    }
}
