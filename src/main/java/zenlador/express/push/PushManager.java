/*
 * Singleton that registers the device with the JPush SDK and mirrors that registration on the
 * courier server. init stores the user id, app key and context. If the SDK gives a non-empty
 * registration id, it queues three messages: verify that id, set the alias to the user id, and set
 * the tag set {"U"}. Each step ends on a worker thread, and its failure codes schedule a
 * one-minute retry through the same handler. init must run first, because the handler, callbacks
 * and tasks read userId, appKey, registrationId and context from this object.
 */
package zenlador.express.push;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import zenlador.express.api.CourierApi;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushManager {
    /**
     * Built eagerly when the class loads; the PushHandler field needs a Looper on that thread, or
     * construction throws.
     */
    private static PushManager instance       = new PushManager();
    private static String      defaultChannel = "custom";
                               
    /**
     * Package-private so the handler, callbacks and tasks in this package can read them; init sets
     * them before it posts any message.
     */
    String                     userId;
    String                     appKey;
    String                     registrationId;
    Context                    context;
                               
    final Handler              handler        = new PushHandler(this);
    TagAliasCallback           aliasCallback  = new AliasCallback(this);
    TagAliasCallback           tagsCallback   = new TagsCallback(this);
                               
    public static PushManager getInstance() {
        
        return instance;
    }
                               
    /**
     * Splits a comma list into an ordered set without duplicates, then posts it as message 1002.
     * For example, "U,V,U" gives {U, V}, and init's "U" gives {U}.
     */
    private void setTags(String userId, String tags, String channel) {
        String[] tagArray = tags.split(",");
        Set<String> set = new LinkedHashSet<String>();
        for (String tag : tagArray) set.add(tag);
        handler.sendMessage(handler.obtainMessage(1002, set));
    }
                               
    /**
     * Each call, including every retry, starts a new thread that does the server tag binding.
     */
    final void registerTags() {
        new Thread(new TagsRegistrationTask(this)).start();
    }
                               
    private void setAlias(String userId, String alias, String channel) {
        handler.sendMessage(handler.obtainMessage(1001, alias));
    }
                               
    final void registerAlias() {
        new Thread(new AliasRegistrationTask(this)).start();
    }
                               
    /**
     * Posts message 1003 with the id as obj. PushHandler ignores obj for 1003, and
     * VerificationTask reads registrationId from this object instead.
     */
    private void scheduleVerification(String userId, String rid, String channel) {
        handler.sendMessage(handler.obtainMessage(1003, rid));
    }
                               
    final void verifyRegistration() {
        new Thread(new VerificationTask(this)).start();
    }
                               
    public void init(Context context, String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        this.context = context;
        JPushInterface.b(context);
        this.registrationId = JPushInterface.c(context);
        // A null or empty id means the SDK has no registration yet. In that case only the enabled
        // flag is saved as true, and no messages are posted.
        if (this.registrationId != null && !this.registrationId.equals("")) {
            scheduleVerification(userId, this.registrationId, appKey);
            setAlias(userId, userId, appKey);
            setTags(userId, "U", appKey);
        } else {
            CourierApi.saveJPushEnabled(this.context, true);
        }
    }
                               
}
