/*
 * All three methods give the same answer: a network counts only when ConnectivityManager is
 * present and its active network reports connected.
 */
package zenlador.express.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	/**
	 * True when the device has an active, connected network (mobile or wifi).
	 */
	public static boolean isNetworkAvailable(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			// A missing service counts as offline rather than throwing.
			return false;
		}
		final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null, which also counts as offline.
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}
}
