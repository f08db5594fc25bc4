/*
 * Builds a lasting device identifier from the Wi-Fi MAC address and the telephony device ID, and
 * starts or stops a looping vibration. The static vibrator links vibrate and cancelVibrate, so
 * cancelling only has an effect after vibrate has run. The MAC comes from WifiManager, or from the
 * wlan0 sysfs file when WifiManager reports none.
 */
package zenlador.express.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import zenlador.express.config.AppConstants;

/**
 * 设备信息
 */
public class DeviceInfo {
	private static Vibrator vibrator;
	private static SharedPreferences prefs;
	private static String prefsName = "mdevice";

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static void cancelVibrate() {
		if (vibrator != null && vibrator.hasVibrator()) {
			vibrator.cancel();
		}
	}

	private static String readWlanMacAddress() {
		String macSerial = null;
		InputStreamReader ir = null;
		LineNumberReader input = null;
		try {
			// Reads the sysfs file through a cat child process; the first line, trimmed, is the
			// result, and no output leaves it null.
			Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			ir = new InputStreamReader(pp.getInputStream());
			input = new LineNumberReader(ir);
			String line = "";
			while (true) {
				if (line == null) {
					break;
				} else {
					line = input.readLine();
					if (line != null) {
						macSerial = line.trim();// 去空格
						break;
					}
				}
			}
			input.close();
			pp.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return macSerial;
	}

	public static void vibrate(Context context) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Off 100 ms, on 600 ms, off 100 ms; repeat index 0 loops the whole pattern until it is
		// cancelled.
		long[] pattern = { 100, 600, 100 };
		if (vibrator != null && vibrator.hasVibrator()) {
			vibrator.cancel();
		}
		vibrator.vibrate(pattern, 0);
	}

	public static String getUniqueDeviceId(Context context) {
		String deviceId;
		// Cached after the first call, so later contexts reuse the preferences file opened then.
		if (prefs == null) {
			prefs = context.getSharedPreferences(AppConstants.versionName, Activity.MODE_PRIVATE);
		}
		String did = prefs.getString("device_id", "");
		// Only the first call builds and stores "mac_deviceId"; later calls return the stored
		// value even if either part would now read differently.
		if (did.equals("")) {
			Editor edit = prefs.edit();
			edit.putString("device_id", getWifiMacAddress(context) + "_" + getDeviceId(context));
			edit.commit();
			deviceId = getWifiMacAddress(context) + "_" + getDeviceId(context);
		} else {
			deviceId = prefs.getString("device_id", "");
		}
		return deviceId;
	}

	private static String getWifiMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		if (info.getMacAddress() == null || info.getMacAddress().length() <= 0) {
			return readWlanMacAddress();
		} else {
			return info.getMacAddress();
		}
	}
}
