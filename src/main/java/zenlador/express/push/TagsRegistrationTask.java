/*
 * Worker-thread task that binds the fixed tag "U" for the user through CourierApi.bindJPushTag. A
 * 4005 result posts message 1005 after one minute, which brings PushHandler back to registerTags
 * for another attempt.
 */
package zenlador.express.push;

import zenlador.express.api.CourierApi;

class TagsRegistrationTask implements Runnable {
    final PushManager owner;
                      
    TagsRegistrationTask(PushManager pushManager){
        this.owner = pushManager;
    }
    
    @Override
    public void run() {
        int errorCode = CourierApi.bindJPushTag(this.owner.userId, "U", this.owner.appKey);
        if (errorCode == 4005) {
            this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(1005), 60000L);
        }
    }
}
