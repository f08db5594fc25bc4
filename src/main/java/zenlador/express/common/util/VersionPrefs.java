/*
 * Keeps update-check state in the AppConstants.versionName preferences file: whether to check,
 * whether a newer version exists, and that version's details, which saveNewVersionInfo writes and
 * getNewVersionInfo reads back. Each method reopens the preferences into the static field before
 * using it.
 */
package zenlador.express.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import zenlador.express.config.AppConstants;
import zenlador.express.model.VersionInfo;

public class VersionPrefs {

	private static SharedPreferences prefs;

	public static void setNeedCheckNewVersion(Context context, boolean need) {
		prefs = context.getSharedPreferences(AppConstants.versionName, Activity.MODE_PRIVATE);
		Editor edit = prefs.edit();
		edit.putBoolean("needCheckNewVersion", need);
		edit.commit();
	}

	/**
	 * save version info
	 * 
	 * @param isNew
	 * @param info
	 */
	public static void saveNewVersionInfo(Context context, boolean isNew, VersionInfo info) {
		prefs = context.getSharedPreferences(AppConstants.versionName, Activity.MODE_PRIVATE);
		Editor edit = prefs.edit();
		edit.putBoolean("newVersion", isNew);
		try {
			// With a null info only the newVersion flag changes, so earlier saved details stay and
			// getNewVersionInfo still returns them.
			if (info != null) {
				edit.putString("newAppContext", info.getContext());
				edit.putString("newAppVid", info.getVersionName());
				edit.putString("newAppTime", info.getUpdateTime());
				edit.putString("newAppUrl", info.getUrl());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Commits in finally so the newVersion flag is saved even if a getter on info throws.
			edit.commit();
		}
	}

	public static boolean isNeedCheckNewVersion(Context context) {
		prefs = context.getSharedPreferences(AppConstants.versionName, Activity.MODE_PRIVATE);
		// Defaults to true, so checking stays on until it is switched off.
		boolean need = prefs.getBoolean("needCheckNewVersion", true);
		return need;
	}

	public static boolean isNewVersion(Context context) {
		prefs = context.getSharedPreferences(AppConstants.versionName, Activity.MODE_PRIVATE);
		boolean isNew = prefs.getBoolean("newVersion", false);
		return isNew;
	}

	/**
	 * get version info
	 */
	public static VersionInfo getNewVersionInfo(Context context) {
		prefs = context.getSharedPreferences(AppConstants.versionName, Activity.MODE_PRIVATE);
		VersionInfo newInfo = null;
		String appContent = prefs.getString("newAppContext", "");
		String appVid = prefs.getString("newAppVid", "");
		String appTime = prefs.getString("newAppTime", "");
		String appUrl = prefs.getString("newAppUrl", "");
		// An empty or missing version name means no saved version, and null is returned.
		if (!appVid.equals("")) {
			newInfo = new VersionInfo();
			newInfo.setVersionName(appVid);
			newInfo.setContext(appContent);
			newInfo.setUpdateTime(appTime);
			newInfo.setUrl(appUrl);
		}
		return newInfo;
	}

	/**
	 * Compares two versions such as "1.10" and "1.9" part by part as numbers (leading zeros
	 * aside, the longer number is the larger); above 0 when the first is the newer.
	 */
	public static int compareVersions(String first, String second) {
		String[] a = first.split("\\."), b = second.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// Missing parts count as empty and leading zeros are removed, so "1.0" against "1"
			// compares "" with "" and gives 0, and "1.02" equals "1.2".
			String x = i < a.length ? a[i].replaceFirst("^0+", "") : "";
			String y = i < b.length ? b[i].replaceFirst("^0+", "") : "";
			// Returns the raw difference: "1.10" against "1.9" gives 2 − 1 = 1, and "1.5" against
			// "1.7" gives '5' − '7' = −2; letters compare ignoring case.
			int diff = x.length() != y.length() ? x.length() - y.length() : x.compareToIgnoreCase(y);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

}
