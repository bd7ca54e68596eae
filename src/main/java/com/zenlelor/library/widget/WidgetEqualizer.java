/*
 * An equalizer widget whose logo opens the app and whose list rows come from
 * WidgetEqualizerService as the remote adapter. Row taps go through a pending intent template
 * built by EqualizerService. updateWidget pushes the views and then tells the list its data
 * changed so the rows reload. onUpdate runs this on BackgroundExecutor, and an update is skipped
 * only when effect_changed is false.
 */
package com.zenlelor.library.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.zenlelor.library.service.EqualizerService;
import com.zenlelor.library.service.WidgetEqualizerService;

import app.core.MusicPlayerUtils;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;

import executor.BackgroundExecutor;

import util.LogUtils;
import media.PendingIntentUtils;

public class WidgetEqualizer extends BaseWidget {

    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        try {
            Theme theme = ThemeManager.getInstance().getCurrentTheme();
            int backgroundRes = theme.getAccentResId();
            // The theme's slider resource is used as the logo image.
            int logoRes = theme.getSliderResId();

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_equalizer);
            PendingIntent launcherPendingIntent = MusicPlayerUtils.createLauncherIntent(context);

            remoteViews.setOnClickPendingIntent(ViewIds.widget_equalizer_logo, launcherPendingIntent);
            remoteViews.setInt(ViewIds.widget_equalizer_layout, "setBackgroundResource", backgroundRes);
            remoteViews.setImageViewResource(ViewIds.widget_equalizer_logo, logoRes);

            Intent intent = new Intent(context, WidgetEqualizerService.class);

            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds);
            // The list asks the service named by this intent for its rows.
            remoteViews.setRemoteAdapter(ViewIds.widget_equalizer_list, intent);

            // When a row is tapped, the fill-in intent set on that row is merged into this
            // template.
            remoteViews.setPendingIntentTemplate(ViewIds.widget_equalizer_list,
                    EqualizerService.createPendingIntent(context, null, null,
                            PendingIntentUtils.pendingFlags(PendingIntent.FLAG_UPDATE_CURRENT)));

            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            // Runs after updateAppWidget so the list asks the adapter again for its data and the
            // rows show current values.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, ViewIds.widget_equalizer_list);
        } catch (Exception e) {
            LogUtils.error(tag, e);
        }
    }

    @Override
    protected boolean shouldUpdate(Bundle bundle) {
        // A missing flag counts as true, so only an explicit false skips the redraw.
        return bundle.getBoolean("effect_changed", true);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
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
