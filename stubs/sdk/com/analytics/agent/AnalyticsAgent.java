// Stand-in for the analytics agent SDK under com.analytics.agent (not available): page resume/pause
// and named events are written to the log instead of being sent anywhere.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {
	private static final String TAG = "AnalyticsAgent";

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String event) {
		Log.d(TAG, "event " + event + " in " + context.getClass().getSimpleName());
	}
}
