/*
 * A 4x1 widget showing bass, virtualizer and boost as level icons, five mark icons and an on/off
 * toggle. updateWidget reads the three values and the enabled state from EffectManager. pickIcon
 * maps each value to a palette icon, and the theme's checked and secondary arrays give the mark
 * and toggle icons by the enabled flag. Everything is pushed in one RemoteViews, and onUpdate runs
 * the work on BackgroundExecutor.
 */
package com.zenlelor.library.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import app.core.MusicPlayerUtils;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;

import com.zenlelor.library.model.notification.NotificationIntents;

import executor.BackgroundExecutor;

import effect.EffectManager;

import util.IntentUtils;
import util.LogUtils;

public class WidgetEffect4x1 extends BaseWidget {

    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        try {
            boolean isEffectEnabled = EffectManager.getInstance().isEnabled();
            // 1 when enabled and 0 when disabled, used as an array index below.
            int enable = isEffectEnabled ? 1 : 0;
            Theme theme = ThemeManager.getInstance().getCurrentTheme();
            float[] levels = new float[]{EffectManager.getInstance().getBass(), EffectManager.getInstance().getVirtualizer(), EffectManager.getInstance().getBoost()};
            int[] icons = theme.getPaletteResIds();
            int backgroundRes = theme.getAccentResId();
            int bassIcon = pickIcon(levels[0], isEffectEnabled, icons);
            int virtualizerIcon = pickIcon(levels[1], isEffectEnabled, icons);
            int boostIcon = pickIcon(levels[2], isEffectEnabled, icons);
            // enable ^ 1 flips the flag, so the marks use index 0 when enabled and index 1 when
            // disabled. The toggle uses the flag unflipped.
            int markIcon = theme.getCheckedResIds()[enable ^ 1];
            int toggleIcon = theme.getSecondaryResourceIds()[enable];

            RemoteViews rv =
                    new RemoteViews(context.getPackageName(), LayoutIds.widget_effect_4x1);
            boolean rtl = IntentUtils.isRtl(context);
            if (rtl) {
                rv.setInt(ViewIds.widget_4x1_layout, "setLayoutDirection", View.LAYOUT_DIRECTION_RTL);
            } else {
                rv.setInt(ViewIds.widget_4x1_layout, "setLayoutDirection", View.LAYOUT_DIRECTION_LTR);
            }
            PendingIntent launcherPendingIntent = MusicPlayerUtils.createLauncherIntent(context);
            rv.setOnClickPendingIntent(ViewIds.widget_4x1_layout, launcherPendingIntent);

            rv.setOnClickPendingIntent(ViewIds.widget_toggle,
                    NotificationIntents.getToggleIntent(context));
            rv.setInt(ViewIds.widget_4x1_layout, "setBackgroundResource", backgroundRes);

            rv.setImageViewResource(ViewIds.widget_effect_level_1, bassIcon);

            rv.setImageViewResource(ViewIds.widget_effect_level_2, virtualizerIcon);

            rv.setImageViewResource(ViewIds.widget_effect_level_3, boostIcon);

            // All five marks get the same icon.
            rv.setImageViewResource(ViewIds.widget_effect_mark_1, markIcon);

            rv.setImageViewResource(ViewIds.widget_effect_mark_2, markIcon);

            rv.setImageViewResource(ViewIds.widget_effect_mark_3, markIcon);

            rv.setImageViewResource(ViewIds.widget_effect_mark_4, markIcon);

            rv.setImageViewResource(ViewIds.widget_effect_mark_5, markIcon);

            rv.setImageViewResource(ViewIds.widget_toggle, toggleIcon);
            appWidgetManager.updateAppWidget(appWidgetIds, rv);
        } catch (Exception e) {
            LogUtils.error(tag, e);
        }
    }

    /**
     * When disabled, the icon is always icons[0].
     */
    private int pickIcon(float level, boolean enabled, int[] icons) {
        if (!enabled) {
            return icons[0];
        }
        // With 5 icons, level 0 picks index 1, level 0.5 gives 1 + 2 = index 3, and level 1.0 stays
        // at the last index, 4.
        int segment = Math.min((int) (1 + level * (icons.length - 1)), icons.length - 1);
        return icons[segment];
    }

    @Override
    protected boolean shouldUpdate(Bundle bundle) {
        // A missing flag counts as true, so the update is skipped only when both flags are present
        // and false.
        return bundle.getBoolean("enable_changed", true) ||
                bundle.getBoolean("visualizer_changed", true);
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
