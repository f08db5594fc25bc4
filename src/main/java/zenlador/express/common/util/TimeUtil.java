package zenlador.express.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
	/**
	 * 当前时间, e.g. "2015-06-01 12:30:00"
	 */
	public static String getCurrentTime() {
		// A new formatter per call, so no SimpleDateFormat instance, which is not thread-safe, is
		// shared.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/**
	 * The time the given number of milliseconds from now, e.g. "2015-06-02 00:30"
	 */
	public static String formatFutureTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + millis));
	}

	/**
	 * A duration in milliseconds as hours and minutes, e.g. "12小时" or "1小时30分钟"
	 */
	public static String formatDuration(long millis) {
		long minutes = millis / 60000L;
		// Seconds are truncated and zero minutes are left off, e.g. 90 min gives "1小时30分钟" and 30
		// min gives "0小时30分钟".
		String text = (minutes / 60) + "小时";
		if (minutes % 60 != 0) {
			text += (minutes % 60) + "分钟";
		}
		return text;
	}
}
