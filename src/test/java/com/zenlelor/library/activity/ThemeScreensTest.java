/*
 * Robolectric tests drive the two theme screens through real clicks and check that each choice
 * reaches the shared singletons and the stored preferences. The first test waits for the tile grid
 * to fill, taps the third tile, then clears ThemeManager's static instance by reflection so the
 * next getInstance has to rebuild from stored state. The second flips the title toggle, taps the
 * fourth colour swatch and checks the colour in ColorThemeManager, in the "color_theme"
 * preference, on the selected swatch and on the preview tint. It checks the preview tint again
 * after resetting that singleton and reopening the screen.
 */
package com.zenlelor.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.library.model.color.ColorThemeManager;
import com.zenlelor.library.model.color.ThemeColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.core.AppPreferences;
import app.ids.ViewIds;
import app.theme.ThemeManager;
import effect.EffectManager;
import sound.booster.virtualizer.equalizer.R;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {

    /**
     * Gives the whole view tree a fixed 1080 by 1920 size; without a measure and layout pass the
     * RecyclerView has no child views, so findViewHolderForAdapterPosition would find no holder to
     * click.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void tileTapSwitchesThemeAndSurvivesRestart() throws Exception {
        // Starts from theme_01 so that tapping the theme_03 tile is a real change rather than a
        // reselect.
        ThemeManager.getInstance().setThemeName("theme_01");
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(ViewIds.themeRecycler);
        // The tiles are built on a background thread, then handed to the UI thread.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() == 0; i++) {
            // Polls at most 100 times, 20 ms apart (about two seconds), idling the main looper
            // each round so the posted hand-off can run; the loop stops as soon as any item
            // appears.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Expects exactly ten tiles once loading has finished.
        assertEquals(10, grid.getAdapter().getItemCount());
        layOut(activity.getWindow().getDecorView());

        // Adapter position 2 is the third tile, which the next assertion ties to theme_03.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals("theme_03", ThemeManager.getInstance().getCurrentTheme().getId());
        // Clearing the private static instance forces getInstance to build a new manager, so the
        // repeated assertion passes only if the choice was stored rather than just held in memory.
        Field instance = ThemeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals("theme_03", ThemeManager.getInstance().getCurrentTheme().getId());
    }

    @Test
    public void activityThemeToggleAndSwatchesAct() throws Exception {
        ActivityTheme activity = Robolectric.buildActivity(ActivityTheme.class).setup().get();
        View toggle = activity.findViewById(R.id.title_toggle);
        // The toggle's selected state must mirror EffectManager's enabled flag, and it is visible
        // only when title mode and layout mode are both 0.
        assertEquals(EffectManager.getInstance().isEnabled(), toggle.isSelected());
        assertEquals(AppPreferences.getInstance().getTitleMode() == 0 && AppPreferences.getInstance().getLayoutMode() == 0,
                toggle.getVisibility() == View.VISIBLE);
        // Only a flip is checked, so the test holds whichever state it starts in.
        boolean before = toggle.isSelected();
        toggle.performClick();
        assertNotEquals(before, toggle.isSelected());

        RecyclerView swatches = activity.findViewById(R.id.recycler_view);
        // Laid out before the tap so position 3 has a holder, and again after idling so the
        // rebound rows show the new selection.
        layOut(activity.getWindow().getDecorView());
        swatches.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(activity.getWindow().getDecorView());

        // Swatch 3 corresponds to the fourth entry of ThemeColors' list; the same int must appear
        // in the manager, in the "color_theme" preference (read with 0 as the default) and in the
        // preview tint.
        int color = ThemeColors.getThemeColors().get(3);
        assertEquals(color, ColorThemeManager.getInstance().getCurrentTheme().getThemeColor());
        assertEquals(color, AppPreferences.getInstance().getInt("color_theme", 0));
        assertTrue(swatches.findViewHolderForAdapterPosition(3).itemView.isSelected());
        // The preview takes the colour, and takes it again when the screen is reopened.
        assertEquals(color, activity.findViewById(ViewIds.visualizerLeft).getBackgroundTintList().getDefaultColor());
        // Resetting ColorThemeManager's instance before building a fresh ActivityTheme checks that
        // the reopened screen reads the colour back from storage.
        Field instance = ColorThemeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityTheme reopened = Robolectric.buildActivity(ActivityTheme.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(color, reopened.findViewById(ViewIds.visualizerLeft).getBackgroundTintList().getDefaultColor());
    }
}
