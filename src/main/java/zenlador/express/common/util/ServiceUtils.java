/*
 * Reports whether a service whose fully qualified class name exactly equals the given name, case
 * included, appears among the first 200 running services listed by ActivityManager.
 */
package zenlador.express.common.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

import java.util.List;

public class ServiceUtils {
	public static boolean isServiceRunning(Context context, final String className) {
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		final List<RunningServiceInfo> services = activityManager.getRunningServices(200);
		for (final RunningServiceInfo info : services) {
			if (className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
