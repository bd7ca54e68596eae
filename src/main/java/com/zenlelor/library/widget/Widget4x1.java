package com.zenlelor.library.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import app.core.BoosterLevels;
import app.core.MusicPlayerUtils;
import app.floatingball.IndexUtils;
import app.ids.AppResourceIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;

import com.zenlelor.library.model.notification.NotificationIntents;

import executor.BackgroundExecutor;

import effect.EffectManager;

import util.IntentUtils;
import util.LogUtils;

/**
 * Eight volume preset buttons and the current boost value, styled by the theme.
 */
public class Widget4x1 extends BaseWidget {

    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        try {
            boolean effectsEnabled = EffectManager.getInstance().isBoostEnabled();
            float preampValue = EffectManager.getInstance().getPreamp();
            // level is the position of the active preset: 0 is mute, then 30, 60, 100, 125, 150,
            // 175 and max up to 7.
            int level = IndexUtils.findLevel(effectsEnabled, preampValue, IndexUtils.LEVELS);

            // The gain is shown as plain text made from the computed number.
            String boostText = "" + BoosterLevels.computeBoosterGain(level);

            ThemeManager themeManager = ThemeManager.getInstance();
            Theme theme = themeManager.getCurrentTheme();
            int accentColor = theme.getAccentColor();
            int onBaseColor = theme.getOnBaseColor();
            int[] resIds = theme.getTertiaryResourceIds();
            // Tertiary ids hold [0] for normal and [1] for highlighted. Only the button whose
            // position equals level gets [1]. A level outside 0..7 highlights none.
            int res8 = resIds[0 == level ? 1 : 0];
            int res0 = resIds[1 == level ? 1 : 0];
            int res10 = resIds[2 == level ? 1 : 0];
            int res5 = resIds[3 == level ? 1 : 0];
            int res6 = resIds[4 == level ? 1 : 0];
            int res7 = resIds[5 == level ? 1 : 0];
            int res9 = resIds[6 == level ? 1 : 0];
            int res15 = resIds[7 == level ? 1 : 0];
            RemoteViews remoteViews =
                    new RemoteViews(context.getPackageName(), LayoutIds.widget_4x1);
            // Layout direction is set on every update to follow the current locale.
            boolean rtl = IntentUtils.isRtl(context);
            if (rtl) {
                remoteViews.setInt(ViewIds.widget_4x1_layout, "setLayoutDirection", View.LAYOUT_DIRECTION_RTL);
            } else {
                remoteViews.setInt(ViewIds.widget_4x1_layout, "setLayoutDirection", View.LAYOUT_DIRECTION_LTR);
            }
            PendingIntent launcherPendingIntent = MusicPlayerUtils.createLauncherIntent(context);
            remoteViews.setOnClickPendingIntent(ViewIds.widget_4x1_layout, launcherPendingIntent);

            // Each preset button sends its own intent.
            remoteViews.setOnClickPendingIntent(ViewIds.widget_volume_mute,
                    NotificationIntents.getVolumeMuteIntent(context));

            remoteViews.setOnClickPendingIntent(ViewIds.widget_volume_30,
                    NotificationIntents.getVolume30Intent(context));

            remoteViews.setOnClickPendingIntent(ViewIds.widget_volume_60,
                    NotificationIntents.getVolume60Intent(context));

            remoteViews.setOnClickPendingIntent(ViewIds.widget_volume_100,
                    NotificationIntents.getVolume100Intent(context));

            remoteViews.setOnClickPendingIntent(ViewIds.widget_volume_125,
                    NotificationIntents.getVolume125Intent(context));

            remoteViews.setOnClickPendingIntent(ViewIds.widget_volume_150,
                    NotificationIntents.getVolume150Intent(context));

            remoteViews.setOnClickPendingIntent(ViewIds.widget_volume_175,
                    NotificationIntents.getVolume175Intent(context));

            remoteViews.setOnClickPendingIntent(ViewIds.widget_volume_max,
                    NotificationIntents.getVolumeMaxIntent(context));

            remoteViews.setInt(ViewIds.widget_4x1_layout, "setBackgroundResource", accentColor);

            remoteViews.setImageViewResource(ViewIds.widget_volume_mute_icon, res8);

            remoteViews.setImageViewResource(ViewIds.widget_volume_30_icon, res0);

            remoteViews.setImageViewResource(ViewIds.widget_volume_60_icon, res10);

            remoteViews.setImageViewResource(ViewIds.widget_volume_100_icon, res5);

            remoteViews.setImageViewResource(ViewIds.widget_volume_125_icon, res6);

            remoteViews.setImageViewResource(ViewIds.widget_volume_150_icon, res7);

            remoteViews.setImageViewResource(ViewIds.widget_volume_175_icon, res9);

            remoteViews.setImageViewResource(ViewIds.widget_volume_max_icon, res15);

            remoteViews.setTextColor(ViewIds.widget_volume_mute_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_30_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_60_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_100_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_125_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_150_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_175_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_max_text, onBaseColor);

            // The value and its label use the same colour as the preset texts.
            remoteViews.setTextColor(ViewIds.widget_volume_value, onBaseColor);
            remoteViews.setTextColor(ViewIds.widget_volume_label, onBaseColor);

            remoteViews.setTextViewText(ViewIds.widget_volume_value, boostText);

            // Only the max and mute labels come from string resources. The other preset labels
            // come from the layout.
            remoteViews.setTextViewText(ViewIds.widget_volume_max_text, context.getString(AppResourceIds.volume_max));

            remoteViews.setTextViewText(ViewIds.widget_volume_mute_text, context.getString(AppResourceIds.volume_mute));

            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        } catch (Exception e) {
            LogUtils.error(tag, e);
        }
    }

    @Override
    protected boolean shouldUpdate(Bundle bundle) {
        // Skipped only when visualizer_changed is explicitly true. A missing key lets the update
        // through.
        return !bundle.getBoolean("visualizer_changed", false);
    }

    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!EffectManager.isInitialized()) {
                    EffectManager.getInstance().init();
                }
            }
        });
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        // Runs on the background executor, as reading effect state and building the views happen
        // off the main thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                updateWidget(context, appWidgetManager, appWidgetIds);
            }
        });
    }
}
