// Stand-in for the statistics agent SDK under com.stats.agent (not available): page resume/pause
// and tracked events are written to the log instead of being sent anywhere.
package com.stats.agent;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {
	private static final String TAG = "StatsAgent";

	public static void onPageResume(Context context) {
		Log.d(TAG, "page resume " + context.getClass().getSimpleName());
	}

	public static void onPagePause(Context context) {
		Log.d(TAG, "page pause " + context.getClass().getSimpleName());
	}

	public static void trackEvent(Context context, String event) {
		Log.d(TAG, "event " + event + " in " + context.getClass().getSimpleName());
	}
}
