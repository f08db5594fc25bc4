// Stand-in for the speech SDK's offline synthesizer (the speech SDK is not available): it makes no
// sound and takes its settings without using them. It logs what it is asked to speak and keeps the
// last text, which getLastSpokenText() returns; cancel() stops the text being spoken.
package com.baidu.speechsynthesizer;

import android.content.Context;
import android.util.Log;

public class SpeechSynthesizer {
	private static final String TAG = "SpeechSynthesizer";
	private static volatile String lastSpokenText;

	private String speaking;

	private SpeechSynthesizer() {
	}

	// The mode, the owner's tag and the listener (the app passes none) are not used.
	public static SpeechSynthesizer newInstance(int mode, Context context, String tag, Object listener) {
		return new SpeechSynthesizer();
	}

	public void setApiKey(String apiKey, String secretKey) {
	}

	public void setParam(String key, String value) {
	}

	public void setAudioStreamType(int streamType) {
	}

	public void initEngine() {
	}

	public void speak(String text) {
		speaking = text;
		lastSpokenText = text;
		Log.d(TAG, "speak: " + text);
	}

	public void cancel() {
		if (speaking != null) {
			Log.d(TAG, "cancel: " + speaking);
			speaking = null;
		}
	}

	// The last text the app asked to be spoken, or null.
	public static String getLastSpokenText() {
		return lastSpokenText;
	}
}
