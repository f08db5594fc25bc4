// Stand-in for the map SDK's initializer (the map SDK is not available): it keeps the application
// context, from which BitmapDescriptorFactory decodes marker icons.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context appContext;

	public static void initialize(Context context) {
		// This stub only keeps the context; the map SDK's initializer also checks the app's API
		// key.
		appContext = context.getApplicationContext();
	}

	public static Context getContext() {
		return appContext;
	}
}
