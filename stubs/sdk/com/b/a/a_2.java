// Stand-in for the analytics agent's settings class the app calls as com.b.a.a_2 (not available): the
// app sets one flag on start-up, which the stand-in only logs.
package com.b.a;

import android.util.Log;

public class a_2 {
	public static void a(boolean value) {
		Log.d("AnalyticsAgentB", "config a=" + value);
	}
}
