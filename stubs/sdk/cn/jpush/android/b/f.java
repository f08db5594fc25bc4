// Stand-in for the push SDK's start-up class the app calls under the obfuscated name
// cn.jpush.android.b.f (the push SDK is not available): it starts the push service of
// JPushInterface, and logs the debug-mode flag the app passes.
package cn.jpush.android.b;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class f {
	public static void a(Context context) {
		JPushInterface.b(context);
	}

	public static void a(boolean debugMode) {
		Log.d("JPush", "debug mode " + debugMode);
	}
}
