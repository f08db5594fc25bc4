// Stand-in for the push SDK's entry point (the push SDK is not available). Starting the push service
// gives the device a registration id, made once on the device and kept in its own SharedPreferences
// file, and alias and tag requests are kept there too and answered through the callback on the main
// thread. No messages arrive: there is no push server behind it.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {
	private static final String TAG = "JPush";
	private static final String PREFS = "push_service";
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static volatile boolean started = false;

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	// Starts (or resumes) the push service; the first start on a device makes its registration id.
	public static synchronized void b(Context context) {
		SharedPreferences sp = prefs(context);
		if (!sp.contains("registration_id")) {
			sp.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).commit();
		}
		started = true;
		Log.d(TAG, "push service started");
	}

	// The device's registration id, or "" while the push service has not been started.
	public static String c(Context context) {
		if (!started) {
			return "";
		}
		return prefs(context).getString("registration_id", "");
	}

	// A null alias or null tags leave the kept alias or tags as they are.
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (alias != null) {
			editor.putString("alias", alias);
		}
		if (tags != null) {
			editor.putString("tags", TextUtils.join(",", tags));
		}
		editor.commit();
		Log.d(TAG, "alias " + alias + " tags " + tags);
		if (callback != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, alias, tags);
				}
			});
		}
	}
}
