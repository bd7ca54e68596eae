/*
 * Checks that the edge-light panel's controls reach the edge view and storage, and that the
 * decoration tabs take the theme's colours. Each test gives AppContext the application, builds
 * ActivityDordaVo and idles the main looper where posted work matters. The first test clicks or
 * moves controls and reads the result from both getDordaVoView() and ShapeStore. The second reads
 * the tab text colours and compares them with the current theme.
 */
package com.zenlelor.library.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.os.Looper;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.tabs.TabLayout;

import com.zenlelor.library.activity.model.edge.ShapeTuneItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;
import shape.ShapeStore;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ActivityDordaVoTest {

    @Test
    public void panelChangesReachTheEdgeLight() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityDordaVo activity = Robolectric.buildActivity(ActivityDordaVo.class).setup().get();
        // Runs work the screen posted during setup, so the panel is bound before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(ViewIds.runModeClockwise).performClick();
        // The clockwise button selects run mode 5.
        assertEquals(5, activity.getDordaVoView().getRunMode());

        ShapeTuneItemView speed = activity.findViewById(ViewIds.runSpeedItem);
        // Calls the item's seek bar callback directly with fromUser true. Progress 500 lands as
        // speed 0.5, which is progress divided by 1000.
        speed.onProgressChanged(speed.findViewById(ViewIds.tuneItemSeekBar), 500, true);
        assertEquals(0.5f, activity.getDordaVoView().getRunSpeed(), 0.001f);

        ShapeTuneItemView thickness = activity.findViewById(ViewIds.thicknessItem);
        thickness.onProgressChanged(thickness.findViewById(ViewIds.tuneItemSeekBar), 800, true);
        assertEquals(0.8f, activity.getDordaVoView().getShape().getThickness(), 0.001f);
        // The thickness is also saved: loading the shape back from ShapeStore gives the same 0.8.
        assertEquals(0.8f, ShapeStore.loadShape().getThickness(), 0.001f);

        // Reset puts the first run mode back with the rest.
        activity.findViewById(ViewIds.dordaVoReset).performClick();
        assertEquals(0, activity.getDordaVoView().getRunMode());
        // Reset also brings the thickness back to 0.3.
        assertEquals(0.3f, activity.getDordaVoView().getShape().getThickness(), 0.001f);
    }

    @Test
    public void decorationTabsShowTheThemesColours() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityDordaVo activity = Robolectric.buildActivity(ActivityDordaVo.class).setup().get();
        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        ColorStateList colors = ((TabLayout) activity.findViewById(ViewIds.decorateTabLayout)).getTabTextColors();
        // A selected tab shows the theme's base colour.
        assertEquals(theme.getBaseColor(), colors.getColorForState(new int[]{android.R.attr.state_selected}, 0));
        // Unselected tabs use the on-base colour with alpha 128, about half of 255.
        assertEquals(ColorUtils.setAlphaComponent(theme.getOnBaseColor(), 128), colors.getDefaultColor());
    }
}
