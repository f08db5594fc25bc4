/*
 * Reads and writes single string and boolean values in one private shared-preferences file named
 * by AppConstants.versionName, the same file that DeviceInfo and VersionPrefs use. Each call opens
 * the file by name, and each write commits synchronously and returns whether it was saved.
 */
package zenlador.express.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import zenlador.express.config.AppConstants;

public class SpUtils {
	/**
	 * Public and mutable; changing it moves every later call here to another file, while the other
	 * classes keep using AppConstants.versionName.
	 */
	public static String prefFileName = AppConstants.versionName;

	public static String getString(Context context, String key) {
		// Returns null when the key is absent.
		return getStringOrDefault(context, key, null);
	}

	public static boolean putString(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(prefFileName, Activity.MODE_PRIVATE);
		Editor edit = prefs.edit();
		edit.putString(key, value);
		return edit.commit();
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		SharedPreferences prefs = context.getSharedPreferences(prefFileName, Activity.MODE_PRIVATE);
		Editor edit = prefs.edit();
		edit.putBoolean(key, value);
		return edit.commit();
	}

	public static String getStringOrDefault(Context context, String key, String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(prefFileName, Activity.MODE_PRIVATE);
		return prefs.getString(key, defaultValue);
	}

	public static boolean getBoolean(Context context, String key) {
		return getBooleanOrDefault(context, key, false);
	}

	public static boolean getBooleanOrDefault(Context context, String key, boolean deValue) {
		SharedPreferences prefs = context.getSharedPreferences(prefFileName, Activity.MODE_PRIVATE);
		return prefs.getBoolean(key, deValue);
	}

}
