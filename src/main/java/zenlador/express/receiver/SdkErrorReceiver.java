/*
 * Logs SDK broadcasts by their action string: one message for a key-check failure and one for a
 * network error. Any other action is ignored.
 */
package zenlador.express.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SdkErrorReceiver extends BroadcastReceiver {
    String tag = "sdk";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action must match these exact strings, including spaces and case.
        if (action.equals("permission check error")) {
            Log.d(this.tag, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
        } else if (action.equals("network error")) {
            Log.d(this.tag, "网络出错");
        }
    }
}
