/*
 * Checks the full-screen visualizer: its arrows step the visualizer type and save it, and a tap
 * toggles the controls, which later hide on their own. Types are read both from the activity's
 * visualizer field and from AppPreferences. Control visibility is read from the title view, with
 * the main looper idled or advanced to run posted and delayed work.
 */
package com.zenlelor.library.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.AppPreferences;
import sound.booster.virtualizer.equalizer.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityVisualizerTest {

    @Test
    public void arrowsChangeAndSaveTheType() {
        AppPreferences.getInstance().setVisualizerType(0);
        ActivityVisualizer activity = Robolectric.buildActivity(ActivityVisualizer.class).setup().get();

        activity.findViewById(R.id.glvisualizer_right).performClick();
        // The right arrow raises the type from 0 to 1 and saves it at once. The left arrow below
        // steps it back to 0.
        assertEquals(1, activity.visualizer.getType());
        assertEquals(1, AppPreferences.getInstance().getVisualizerType());

        activity.findViewById(R.id.glvisualizer_left).performClick();
        assertEquals(0, activity.visualizer.getType());
        assertEquals(0, AppPreferences.getInstance().getVisualizerType());
    }

    @Test
    public void tapTogglesControlsWhichHideAfterFiveSeconds() {
        ActivityVisualizer activity = Robolectric.buildActivity(ActivityVisualizer.class).setup().get();
        View title = activity.findViewById(R.id.glvisualizer_title);
        View tapTarget = activity.findViewById(R.id.visualizer_full);

        // The controls start shown, so the first tap hides the title.
        tapTarget.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, title.getVisibility());

        // The second tap shows them again.
        tapTarget.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, title.getVisibility());

        // Advancing the clock five seconds runs the delayed hide with no further tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, title.getVisibility());
    }
}
