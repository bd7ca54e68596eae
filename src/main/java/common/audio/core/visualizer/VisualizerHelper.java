/*
 * Static fan-out of waveform captures: screens register a listener and dispatchWave calls each
 * with the same byte array on the caller's thread.
 */
package common.audio.core.visualizer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the output's waveform, captured by audio.AudioVisualizer, to the screens registered. */
public class VisualizerHelper {

    public interface OnWaveDataListener {
        void onWaveData(byte[] wave);
    }

    /**
     * Copy-on-write, so a listener can register or unregister while a dispatch runs without
     * breaking the loop; adding twice is ignored.
     */
    private static final List<OnWaveDataListener> listeners = new CopyOnWriteArrayList<>();

    public static void register(OnWaveDataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(OnWaveDataListener listener) {
        listeners.remove(listener);
    }

    /** Called with each waveform capture. */
    public static void dispatchWave(byte[] wave) {
        for (OnWaveDataListener listener : listeners) {
            listener.onWaveData(wave);
        }
    }
}
