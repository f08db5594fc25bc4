/*
 * Runs on a worker thread started by PushManager.registerAlias and binds the user id as the alias
 * through CourierApi.bindJPushAlias. A 4003 result posts message 1004 after one minute, which
 * makes PushHandler call registerAlias again; any other result ends the attempt.
 */
package zenlador.express.push;

import zenlador.express.api.CourierApi;

class AliasRegistrationTask implements Runnable {
    final PushManager owner;
                      
    AliasRegistrationTask(PushManager pushManager){
        this.owner = pushManager;
    }
    
    @Override
    public void run() {
        int errorCode = CourierApi.bindJPushAlias(this.owner.userId, this.owner.userId, this.owner.appKey);
        if (errorCode == 4003) {
            this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(1004), 60000L);
        }
    }
}
