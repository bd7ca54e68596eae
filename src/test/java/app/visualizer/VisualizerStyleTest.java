/*
 * Feeds spectrum frames into a rounded-bar style and checks its amplitude field. A frame of forty
 * full values sets it to exactly 1, and a silent frame afterward lowers it. After disabling, two
 * seconds of main-looper time bring it to 0.
 */
package app.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenlelor.library.view.visualizer.VisualizerView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The spectrum bars' level: it follows the audio and falls back once it goes quiet or stops. */
@RunWith(RobolectricTestRunner.class)
public class VisualizerStyleTest {

    @Test
    public void aFullLevelFallsOnSilenceAndOnceStopped() {
        Context context = RuntimeEnvironment.getApplication();
        VisualizerView view = new VisualizerView(context, null);
        VisualizerStyle style = new RoundedBarStyle(context, view, 0xFF222222, new int[]{0xFFFF0000, 0xFF0000FF}, 1, false, 4.8f, 2.5f);
        style.setHighlightEnabled(true);
        style.setEnabled(true);
        float[] loud = new float[40];
        Arrays.fill(loud, 1f);
        style.updateSpectrum(loud);
        assertEquals(1f, style.amplitude, 0f);
        // One silent frame only has to bring the level below 1, not to 0.
        style.updateSpectrum(new float[40]);
        assertTrue(style.amplitude < 1f);

        // The level is raised again first, so the drop after disabling starts from a loud frame.
        style.updateSpectrum(loud);
        style.setEnabled(false);
        // The fall after stopping runs on the main looper, so the clock is advanced two seconds
        // for it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0f, style.amplitude, 0f);
    }
}
