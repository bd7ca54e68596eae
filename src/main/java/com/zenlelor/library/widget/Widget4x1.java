/*
 * A 4x1 widget with eight volume buttons (mute, 30, 60, 100, 125, 150, 175, max) and a boost value
 * text. updateWidget turns EffectManager's current volume and boost into a level index with
 * IndexUtils. That index picks the highlighted button icon and the gain text, and each button is
 * wired to its own NotificationIntents pending intent. onEnabled makes sure EffectManager is
 * initialised on a background thread, and onUpdate redraws off the main thread. Update broadcasts
 * that set visualizer_changed to true are ignored.
 */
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

public class Widget4x1 extends BaseWidget {

    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        try {
            // The index is matched against 0 to 7 below, one value per button. A value outside
            // that range leaves no button highlighted.
            int level = IndexUtils.getIndex(EffectManager.getInstance().getVolume(), EffectManager.getInstance().getBoost(), IndexUtils.presets);

            // String concatenation turns the gain into the shown value text.
            String boostText = "" + BoosterLevels.computeBoosterGain(level);

            Theme theme = ThemeManager.getInstance().getCurrentTheme();
            int backgroundRes = theme.getAccentResId();
            int onBaseColor = theme.getOnBaseColor();
            int[] resIds = theme.getTertiaryResourceIds();
            // Each button takes resIds[1] when the level matches it and resIds[0] otherwise.
            // Example: level 3 gives volume100Icon = resIds[1] and every other button resIds[0].
            int muteIcon = resIds[0 == level ? 1 : 0];
            int volume30Icon = resIds[1 == level ? 1 : 0];
            int volume60Icon = resIds[2 == level ? 1 : 0];
            int volume100Icon = resIds[3 == level ? 1 : 0];
            int volume125Icon = resIds[4 == level ? 1 : 0];
            int volume150Icon = resIds[5 == level ? 1 : 0];
            int volume175Icon = resIds[6 == level ? 1 : 0];
            int maxIcon = resIds[7 == level ? 1 : 0];
            RemoteViews remoteViews =
                    new RemoteViews(context.getPackageName(), LayoutIds.widget_4x1);
            boolean rtl = IntentUtils.isRtl(context);
            // The direction is set on the root explicitly so the row of buttons follows the
            // locale's reading direction.
            if (rtl) {
                remoteViews.setInt(ViewIds.widget_4x1_layout, "setLayoutDirection", View.LAYOUT_DIRECTION_RTL);
            } else {
                remoteViews.setInt(ViewIds.widget_4x1_layout, "setLayoutDirection", View.LAYOUT_DIRECTION_LTR);
            }
            PendingIntent launcherPendingIntent = MusicPlayerUtils.createLauncherIntent(context);
            remoteViews.setOnClickPendingIntent(ViewIds.widget_4x1_layout, launcherPendingIntent);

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

            remoteViews.setInt(ViewIds.widget_4x1_layout, "setBackgroundResource", backgroundRes);

            remoteViews.setImageViewResource(ViewIds.widget_volume_mute_icon, muteIcon);

            remoteViews.setImageViewResource(ViewIds.widget_volume_30_icon, volume30Icon);

            remoteViews.setImageViewResource(ViewIds.widget_volume_60_icon, volume60Icon);

            remoteViews.setImageViewResource(ViewIds.widget_volume_100_icon, volume100Icon);

            remoteViews.setImageViewResource(ViewIds.widget_volume_125_icon, volume125Icon);

            remoteViews.setImageViewResource(ViewIds.widget_volume_150_icon, volume150Icon);

            remoteViews.setImageViewResource(ViewIds.widget_volume_175_icon, volume175Icon);

            remoteViews.setImageViewResource(ViewIds.widget_volume_max_icon, maxIcon);

            // Every label, the value and the caption use the theme's on-base colour.
            remoteViews.setTextColor(ViewIds.widget_volume_mute_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_30_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_60_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_100_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_125_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_150_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_175_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_max_text, onBaseColor);

            remoteViews.setTextColor(ViewIds.widget_volume_value, onBaseColor);
            remoteViews.setTextColor(ViewIds.widget_volume_label, onBaseColor);

            remoteViews.setTextViewText(ViewIds.widget_volume_value, boostText);

            // Only the max and mute labels get text here; the other labels keep their layout text.
            remoteViews.setTextViewText(ViewIds.widget_volume_max_text, context.getString(AppResourceIds.volume_max));

            remoteViews.setTextViewText(ViewIds.widget_volume_mute_text, context.getString(AppResourceIds.volume_mute));

            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        } catch (Exception e) {
            LogUtils.error(tag, e);
        }
    }

    @Override
    protected boolean shouldUpdate(Bundle bundle) {
        // Unlike the other widgets, a missing flag means update; only visualizer_changed set to
        // true skips it.
        return !bundle.getBoolean("visualizer_changed", false);
    }

    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The check avoids running init again when the widget is enabled after
                // EffectManager is already initialised.
                if (!EffectManager.isInitialized()) {
                    EffectManager.getInstance().init();
                }
            }
        });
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
