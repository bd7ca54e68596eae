/*
 * Robolectric tests of BaseActivity that use a minimal subclass, which inflates a platform
 * list-item layout and records every String delivered to its @Subscribe method. One test switches
 * the theme while the screen is open and checks the root background, the stored preference and the
 * manager. The other dispatches through MainThreadDispatcher before and after the activity is
 * destroyed, to show that the subscription ends with the screen.
 */
package com.zenlelor.library.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core.AppPreferences;
import app.mainthread.MainThreadDispatcher;
import app.theme.ThemeManager;
import bus.Subscribe;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Public and static so Robolectric can instantiate it as an activity; it tags the inflated
     * view and collects bus events in arrival order.
     */
    public static class ScreenActivity extends BaseActivity {
        final List<String> events = new ArrayList<>();

        @Override
        protected int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initViews(View view, Bundle savedInstanceState) {
            view.setTag("activityBackground");
        }

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    @Test
    public void themeSwitchRestylesOpenScreenAndPersists() {
        ThemeManager.getInstance().setThemeName("theme_01");
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();

        // The switch comes after setup, so the background check covers restyling an already open
        // screen, not its initial styling.
        ThemeManager.getInstance().setThemeName("theme_07");

        ColorDrawable background = (ColorDrawable) activity.rootView.getBackground();
        // The root background must be a plain ColorDrawable, since any other drawable class fails
        // the cast, and it must hold exactly this colour.
        assertEquals(0xFFF4F4F4, background.getColor());
        assertEquals("theme_07", AppPreferences.getInstance().getTheme());
        assertEquals("theme_07", ThemeManager.getInstance().getCurrentTheme().getId());
    }

    @Test
    public void annotatedMethodHearsTheBusOnlyWhileTheScreenLives() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();

        MainThreadDispatcher.getInstance().dispatch("first");
        // Destroy runs after pause and stop; from then on "second" must not reach the list, so the
        // count stays at 1.
        controller.pause().stop().destroy();
        MainThreadDispatcher.getInstance().dispatch("second");

        assertEquals(1, activity.events.size());
        assertTrue(activity.events.contains("first"));
    }
}
