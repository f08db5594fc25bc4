// Stand-in for the analytics agent SDK the app calls under the obfuscated name com.b.a.b_2 (not
// available). The app calls it on start-up, on each screen's resume/pause, on fragment page
// start/end, for named events (some with attributes and a duration) and on logout. Every call is
// written to the log.
package com.b.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class b_2 {
	private static final String TAG = "AnalyticsAgentB";

	// Start-up, with the application context.
	public static void c(Context context) {
		Log.d(TAG, "start " + context.getPackageName());
	}

	// Start-up settings the app passes as false; the stand-in only logs them.
	public static void a(boolean value) {
		Log.d(TAG, "setting a=" + value);
	}

	public static void b(boolean value) {
		Log.d(TAG, "setting b=" + value);
	}

	// Logout: the session of the signed-out courier ends.
	public static void d(Context context) {
		Log.d(TAG, "session end");
	}

	// Activity onResume.
	public static void b(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	// Activity onPause.
	public static void a(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	// Fragment page start, by name.
	public static void a(String page) {
		Log.d(TAG, "page start " + page);
	}

	// Fragment page end, by name.
	public static void b(String page) {
		Log.d(TAG, "page end " + page);
	}

	public static void a(Context context, String event) {
		Log.d(TAG, "event " + event);
	}

	// An event with attributes and a duration in seconds.
	public static void a(Context context, String event, Map<String, String> attributes, int seconds) {
		Log.d(TAG, "event " + event + " " + attributes + " " + seconds + "s");
	}
}
