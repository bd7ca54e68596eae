package common.audio.core.manager;

import android.content.Context;
import android.media.AudioManager;

import util.AppContext;

/** Audio output format of the device. */
public class AudioFormatUtil {
    private static final int DEFAULT_SAMPLE_RATE = 44100;

    /** The output sample rate in Hz; 44100 where the device does not tell it. */
    public static int getSampleRate() {
        AudioManager audioManager = (AudioManager) AppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        String rate = audioManager == null ? null : audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        try {
            return rate == null ? DEFAULT_SAMPLE_RATE : Integer.parseInt(rate);
        } catch (NumberFormatException e) {
            return DEFAULT_SAMPLE_RATE;
        }
    }
}
