/*
 * Handles the push SDK's reply to an alias request. Status 0 starts the server-side alias binding
 * through PushManager.registerAlias. Status 6002 posts message 1001 with the same alias to retry
 * after 60000 ms (one minute). Any other status is ignored.
 */
package zenlador.express.push;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
    final PushManager owner;
                      
    AliasCallback(PushManager pushManager){
        this.owner = pushManager;
    }
    
    @Override
    public void gotResult(int status, String alias, Set tags) {
        switch (status) {
            case 0:
                this.owner.registerAlias();
                break;
            case 6002:
                this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(1001, alias), 60000L);
                break;
        }
    }
}
