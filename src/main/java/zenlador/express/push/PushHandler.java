/*
 * Dispatches PushManager's messages on the handler's thread. 1001 and 1002 send the alias or the
 * tag set to the push SDK with the matching callback. 1004, 1005 and 1003 restart the alias, tag
 * and registration-id server bindings, and unknown codes are ignored.
 */
package zenlador.express.push;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class PushHandler extends Handler {
    final PushManager pushManager;
                      
    PushHandler(PushManager manager){
        this.pushManager = manager;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                // msg.obj must be a String here and a Set for 1002; the casts throw if a message
                // is posted with a different type.
                JPushInterface.setAliasAndTags(this.pushManager.context, (String) msg.obj, null, this.pushManager.aliasCallback);
                break;
            case 1002:
                JPushInterface.setAliasAndTags(this.pushManager.context, null, (Set) msg.obj, this.pushManager.tagsCallback);
                break;
            case 1004:
                this.pushManager.registerAlias();
                break;
            case 1005:
                this.pushManager.registerTags();
                break;
            case 1003:
                this.pushManager.verifyRegistration();
                break;
        }
    }
}
