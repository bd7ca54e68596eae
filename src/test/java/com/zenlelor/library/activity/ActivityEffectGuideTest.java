/*
 * Checks that paging in the effect guide saves the chosen style. The test sets the saved style to
 * 0 and opens the guide visibly, so the pager is laid out. It then moves the pager and reads the
 * style back from AppPreferences.
 */
package com.zenlelor.library.activity;

import static org.junit.Assert.assertEquals;

import com.prisario.music.view.viewpager.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppPreferences;
import app.ids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ActivityEffectGuideTest {

    @Test
    public void pagingSavesTheStyle() {
        AppPreferences.getInstance().setEffectStyle(0);
        ActivityEffectGuide activity = Robolectric.buildActivity(ActivityEffectGuide.class).setup().visible().get();
        ViewPager pager = activity.findViewById(ViewIds.viewPager);

        // Turning the pager to page 1 is what stores style 1; there is no separate save step.
        pager.setCurrentItem(1);

        assertEquals(1, AppPreferences.getInstance().getEffectStyle());
        // After the move, the pager holds two child pages.
        assertEquals(2, pager.getChildCount());
    }
}
