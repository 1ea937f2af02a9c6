package anda.travel.driver.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks announcements with the system's TextToSpeech, in Chinese, one after another. Texts asked
 * for before the engine is ready are spoken once it is; if it fails to start they are dropped and
 * the next call tries again.
 */
public class SpeechUtil {

    private static TextToSpeech tts;
    private static boolean ready;
    private static final List<String> pending = new ArrayList<>();

    public static synchronized void speak(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
            return;
        }
        pending.add(text);
        if (tts == null) {
            tts = new TextToSpeech(context.getApplicationContext(), SpeechUtil::onInit);
        }
    }

    private static synchronized void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.CHINA);
            ready = true;
            for (String text : pending) {
                tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
            }
        } else {
            tts = null;
        }
        pending.clear();
    }
}
