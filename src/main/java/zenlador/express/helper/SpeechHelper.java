/*
 * Speaks text through one shared Baidu synthesizer that is created on the first speak call and
 * reused afterwards. Each later call cancels any speech in progress before starting the new text.
 * The lock serializes creation and speaking, so two threads cannot both build the engine.
 */
package zenlador.express.helper;

import android.content.Context;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

public class SpeechHelper {
    private static SpeechSynthesizer synthesizer;
    private static final Object lock;

    static {
        lock = new Object();
    }

    /**
     * Does nothing before the first speak call, because no synthesizer exists yet.
     */
    public static void stopSpeaking() {
        if (synthesizer != null) {
            synthesizer.cancel();
        }
    }

    public static void speak(Context context, String txt) {
        synchronized (lock) {
            if (synthesizer == null) {
                try {
                    // This decoder library is optional: a failure is logged and ignored. The two
                    // libraries below are required, and their UnsatisfiedLinkError propagates.
                    System.loadLibrary("BDSpeechDecoder_V1");
                } catch (UnsatisfiedLinkError e) {
                    SpeechLogger.logD("load BDSpeechDecoder_V1 failed, ignore");
                }
                System.loadLibrary("bd_etts");
                System.loadLibrary("bds");
                synthesizer = SpeechSynthesizer.newInstance(2, context, "holder", null);
                synthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
                // The model files are expected under the app's lib folder in its data directory,
                // so they must be shipped as native-library files.
                String txt_filename = context.getApplicationInfo().dataDir + "/lib/libbd_etts_text.dat.so";
                String speech_filename = context.getApplicationInfo().dataDir + "/lib/libbd_etts_speech_female.dat.so";
                synthesizer.setParam("tts_text_model_file", txt_filename);
                synthesizer.setParam("tts_speech_model_file", speech_filename);
                // 3 is AudioManager.STREAM_MUSIC, so speech follows the media volume.
                synthesizer.setAudioStreamType(3);
                synthesizer.setParam("per", "0");
                synthesizer.setParam("vol", "10");
                synthesizer.setParam("spd", "5");
                synthesizer.setParam("pit", "5");
                synthesizer.setParam("aue", "1");
                synthesizer.setParam("rate", "4");
                synthesizer.setParam("tts_thread_priority", "10");
                synthesizer.setParam("tts_vocoder_optimization", "0");
                synthesizer.initEngine();
            } else {
                // The existing engine is reused, and a new request interrupts whatever is playing.
                synthesizer.cancel();
            }
            // With null text the call only creates the engine or cancels current speech.
            if (txt != null) {
                try {
                    synthesizer.speak(txt);
                } catch (Exception e) {
                    // A failed speak is cancelled instead of propagating to the caller.
                    stopSpeaking();
                }
            }
        }
    }
}
