/*
 * A 1x1 widget whose background opens the app and whose toggle button shows and switches the
 * effect's enabled state, using theme resources for background and icons. onUpdate runs
 * updateWidget on BackgroundExecutor. updateWidget builds one RemoteViews and pushes it to all the
 * given ids.
 */
package com.zenlelor.library.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.core.MusicPlayerUtils;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;

import com.zenlelor.library.model.notification.NotificationIntents;

import executor.BackgroundExecutor;

import effect.EffectManager;

import util.LogUtils;

public class Widget1x1 extends BaseWidget {

    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        try {
            boolean enabled = EffectManager.getInstance().isEnabled();
            Theme theme = ThemeManager.getInstance().getCurrentTheme();
            int backgroundRes = theme.getAccentResId();
            int iconRes = theme.getRippleResId();
            int[] resIds = theme.getSecondaryResourceIds();
            // Index 1 is used when the effect is enabled and index 0 when it is disabled, so the
            // array needs at least two entries.
            int toggleRes = resIds[enabled ? 1 : 0];

            RemoteViews remoteViews =
                    new RemoteViews(context.getPackageName(), LayoutIds.widget_1x1);

            PendingIntent launcherPendingIntent = MusicPlayerUtils.createLauncherIntent(context);
            remoteViews.setOnClickPendingIntent(ViewIds.widget_1x1_layout, launcherPendingIntent);

            remoteViews.setOnClickPendingIntent(ViewIds.widget_toggle,
                    NotificationIntents.getToggleIntent(context));

            // setInt calls setBackgroundResource by name on the remote view.
            remoteViews.setInt(ViewIds.widget_1x1_layout, "setBackgroundResource", backgroundRes);

            remoteViews.setImageViewResource(ViewIds.widget_1x1_icon, iconRes);

            remoteViews.setImageViewResource(ViewIds.widget_toggle, toggleRes);

            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        } catch (Exception e) {
            // After a failure the widget keeps whatever it last showed.
            LogUtils.error(tag, e);
        }
    }

    @Override
    protected boolean shouldUpdate(Bundle bundle) {
        // A missing flag counts as true, so the update is skipped only when both flags are present
        // and false.
        return bundle.getBoolean("enable_changed", true) ||
                bundle.getBoolean("visualizer_changed", true);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Returns at once; the redraw happens later on the executor's thread with the captured
        // arguments.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                updateWidget(context, appWidgetManager, appWidgetIds);
            }
        });
    }

}
