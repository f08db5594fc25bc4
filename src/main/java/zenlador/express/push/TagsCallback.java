/*
 * Handles the SDK's reply to a tag request, in the same way AliasCallback handles aliases. Status
 * 0 starts the server tag binding through registerTags. Status 6002 reposts message 1002 with the
 * same tag set after one minute, so PushHandler sends it to the SDK again. Other statuses are
 * ignored.
 */
package zenlador.express.push;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagsCallback implements TagAliasCallback {
    final PushManager owner;
                      
    TagsCallback(PushManager pushManager){
        this.owner = pushManager;
    }
    
    @Override
    public void gotResult(int status, String alias, Set tags) {
        switch (status) {
            case 0:
                this.owner.registerTags();
                break;
            case 6002:
                this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(1002, tags), 60000L);
                break;
        }
    }
}
