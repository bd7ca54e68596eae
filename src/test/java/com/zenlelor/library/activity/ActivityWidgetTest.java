/*
 * Checks the widget screen. It lists four differently labelled widgets, pins the tapped one and
 * closes from the toolbar's back arrow. The test turns on pin support in the shadow
 * AppWidgetManager before building the activity, so the pin path is taken. It then reads the ids
 * the shadow holds for the pinned provider.
 */
package com.zenlelor.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenlelor.library.widget.WidgetEffect4x1;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ids.ViewIds;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ActivityWidgetTest {

    @Test
    public void listsEachWidgetUnderItsOwnLabelAndPinsTheTappedOne() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Without this, the shadow reports that pinning is unsupported.
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        ActivityWidget activity = Robolectric.buildActivity(ActivityWidget.class).setup().get();
        ViewGroup list = activity.findViewById(ViewIds.widgetList);
        Set<String> labels = new HashSet<>();
        // Labels go into a set, so two rows sharing a label would count once and fail the check
        // for four.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(ViewIds.widgetLabel)).getText().toString());
        }
        assertEquals(4, labels.size());

        // The third row pins WidgetEffect4x1, and the shadow then holds exactly one id for that
        // provider.
        list.getChildAt(2).performClick();
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(activity, WidgetEffect4x1.class)).length);

        // The toolbar's back arrow closes the list.
        Toolbar toolbar = activity.findViewById(ViewIds.toolbar);
        // The back arrow is the toolbar's ImageButton child. Every ImageButton found is clicked,
        // and the activity must then be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
