/*
 * Walks the first-run flow with Robolectric. With the guide flag set, the welcome screen opens the
 * guide, and three Next taps move on to the language screen. Done there opens the main equalizer
 * screen, stores English and clears the flag, so a later welcome launch goes straight to the main
 * screen.
 */
package com.prisario.equalizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zenlelor.library.activity.ActivityWelcome;
import com.zenlelor.library.activity.EqualizerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppPreferences;
import app.ids.ViewIds;
import sound.booster.virtualizer.equalizer.R;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void firstLaunchWalksGuideLanguageMainScreenThenSecondGoesStraightToMain() {
        // Forces the first-run path regardless of what earlier tests stored.
        AppPreferences.getInstance().setShowFirstLaunchGuide(true);
        // The welcome activity's next started intent is captured rather than launched; each later
        // screen is built from the intent it was given.
        Intent first = shadowOf(Robolectric.buildActivity(ActivityWelcome.class).setup().get()).getNextStartedActivity();
        assertEquals(FirstLaunchGuideActivity.class.getName(), first.getComponent().getClassName());
        FirstLaunchGuideActivity guide = Robolectric.buildActivity(FirstLaunchGuideActivity.class, first).setup().visible().get();
        for (int page = 0; page < 3; page++) {
            // Pages are found by the tags f0, f1 and f2, so each Next tap must bring the following
            // page into the fragment manager.
            Fragment shown = guide.getSupportFragmentManager().findFragmentByTag("f" + page);
            shown.requireView().findViewById(R.id.guideNext).performClick();
            // Idling after each tap lets the page change finish before the next page is looked up.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(FirstLaunchLanguageActivity.class.getName(), next.getComponent().getClassName());
        // Leaving the guide is expected to finish it.
        assertTrue(guide.isFinishing());

        FirstLaunchLanguageActivity language = Robolectric.buildActivity(FirstLaunchLanguageActivity.class, next).setup().get();
        language.findViewById(ViewIds.done).performClick();

        assertEquals(EqualizerActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        // With no language picked, Done is expected to store English.
        assertEquals("en", AppPreferences.getInstance().getLocalLanguage());
        assertFalse(AppPreferences.getInstance().isShowFirstLaunchGuide());
        // A second launch goes straight to the main screen.
        Intent second = shadowOf(Robolectric.buildActivity(ActivityWelcome.class).setup().get()).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), second.getComponent().getClassName());
    }
}
