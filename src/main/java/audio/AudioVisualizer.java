package audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.audiofx.Visualizer;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.mainthread.MainThreadDispatcher;
import common.audio.core.visualizer.VisualizerHelper;
import event.VisualizerDataEvent;

/**
 * Captures the spectrum of the output (session 0) with Visualizer and posts it on the bus as a
 * VisualizerDataEvent. Needs RECORD_AUDIO: without it, it does not start.
 */
public class AudioVisualizer implements Visualizer.OnDataCaptureListener {
    private static final String TAG = "AudioVisualizer";
    /** Bins posted per capture. */
    public static final int BINS = 64;
    private static final int CAPTURE_SIZE = 1024;
    /** Captures per second, in milliHertz. */
    private static final int RATE = 20000;

    /** A screen that draws the spectrum. */
    public interface DataListener {
        void onSpectrumUpdate(VisualizerDataEvent event);
    }

    private final Context context;
    private Visualizer visualizer;

    public AudioVisualizer(Context context) {
        this.context = context;
    }

    public boolean isRunning() {
        return visualizer != null;
    }

    /** Starts capturing; false without the permission or when the device refuses. */
    public boolean start() {
        if (visualizer != null) return true;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            visualizer = new Visualizer(0);
            visualizer.setCaptureSize(CAPTURE_SIZE);
            visualizer.setDataCaptureListener(this, RATE, true, true);
            visualizer.setEnabled(true);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "visualizer unavailable", e);
            stop();
            return false;
        }
    }

    public void stop() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        VisualizerHelper.dispatchWave(waveform);
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        MainThreadDispatcher.getInstance().dispatch(new VisualizerDataEvent(toSpectrum(fft)));
    }

    /** Magnitudes of the FFT (pairs of real, imaginary) in BINS bins, each 0..1. */
    static float[] toSpectrum(byte[] fft) {
        float[] bins = new float[BINS];
        int pairs = fft.length / 2;
        int perBin = Math.max(1, pairs / BINS);
        for (int k = 1; k < pairs; k++) {
            int bin = Math.min(BINS - 1, (k - 1) / perBin);
            float magnitude = (float) Math.hypot(fft[2 * k], fft[2 * k + 1]) / 128f;
            bins[bin] = Math.max(bins[bin], Math.min(1f, magnitude));
        }
        return bins;
    }
}
