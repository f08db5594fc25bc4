// Stand-in for the speech SDK's logger (the speech SDK is not available): writes to the log.
package com.baidu.speechsynthesizer.publicutility;

import android.util.Log;

public class SpeechLogger {
	public static void logD(String message) {
		Log.d("SpeechSynthesizer", message);
	}
}
