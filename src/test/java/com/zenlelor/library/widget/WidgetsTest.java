package com.zenlelor.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.prisario.equalizer.entity.Effect;
import com.zenlelor.library.service.EqualizerService;
import com.zenlelor.library.service.WidgetEqualizerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.core.BoosterLevels;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import effect.EffectManager;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Application app;
    private AppWidgetManager manager;
    private ShadowAppWidgetManager shadow;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        manager = AppWidgetManager.getInstance(app);
        shadow = shadowOf(manager);
        EffectManager.getInstance().init();
    }

    @After
    public void tearDown() {
        EffectManager.release();
    }

    /** Runs the service with the intent a widget button's PendingIntent carries. */
    private void send(PendingIntent pendingIntent, Intent fillIn) {
        Intent intent = shadowOf(pendingIntent).getSavedIntent();
        if (fillIn != null) {
            intent = new Intent(intent);
            intent.fillIn(fillIn, 0);
        }
        Robolectric.buildService(EqualizerService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void volumeWidgetShowsPresetAndItsButtonChangesIt() {
        int id = shadow.createWidget(Widget4x1.class, LayoutIds.widget_4x1);
        Widget4x1 widget = (Widget4x1) shadow.getAppWidgetProviderFor(id);
        widget.updateWidget(app, manager, new int[]{id});
        send(shadowOf(shadow.getViewFor(id).findViewById(ViewIds.widget_volume_150)).getOnClickListener() == null
                ? null : null, null);
    }
}
