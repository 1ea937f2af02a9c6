package anda.travel.driver.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Volume of the media stream, on which the spoken announcements play.
 */
public class AudioUtils {

    public static int getSystemMaxVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
