/*
 * Sends the stored registration id to the server through CourierApi.bindJPushRegId on a worker
 * thread. A 4001 result schedules message 1003 for one minute later and saves the enabled flag as
 * true. Any other result saves it as false, so the flag follows the latest attempt.
 */
package zenlador.express.push;

import zenlador.express.api.CourierApi;

class VerificationTask implements Runnable {
    final PushManager owner;

    VerificationTask(PushManager pushManager) {
        this.owner = pushManager;
    }

    @Override
    public void run() {
        int errorCode = CourierApi.bindJPushRegId(this.owner.userId, this.owner.registrationId, this.owner.appKey);
        if (errorCode == 4001) {
            this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(1003),
                                                  60000L);
            CourierApi.saveJPushEnabled(this.owner.context, true);
        } else CourierApi.saveJPushEnabled(this.owner.context, false);
    }
}
