/*
 * Base AppWidgetProvider for the app's home-screen widgets. It caches this provider's widget ids
 * from AppWidgetManager and refreshes the cache on enable, disable, delete, restore and options
 * change. onReceive passes each ACTION_APPWIDGET_UPDATE broadcast through shouldUpdate and fills
 * in the id array when the sender gave none, so the platform's dispatch can reach onUpdate.
 * Subclasses override shouldUpdate and onUpdate.
 */
package com.zenlelor.library.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import util.LogUtils;

public class BaseWidget extends AppWidgetProvider {
    /**
     * The simple name of the concrete subclass, used as the log tag.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Null until the first lookup. It stays null if that lookup throws, so getAppWidgetIds can
     * return null.
     */
    private int[] appWidgetIds;

    private int[] getAppWidgetIds(Context context) {
        if (appWidgetIds == null) {
            refreshAppWidgetIds(context);
        }
        return appWidgetIds;
    }

    private void refreshAppWidgetIds(Context context) {
        try {
            AppWidgetManager appWidgetMan = AppWidgetManager.getInstance(context);
            // The ComponentName is built from getClass, so each subclass sees only its own
            // widgets.
            appWidgetIds = appWidgetMan.getAppWidgetIds(new ComponentName(context, getClass()));
            if (appWidgetIds == null) {
                appWidgetIds = new int[0];
            }
        } catch (Exception e) {
            LogUtils.error(tag, e);
        }
    }

    /**
     * Asked only for update broadcasts that carry extras; an update without extras always goes
     * ahead.
     */
    protected boolean shouldUpdate(Bundle bundle) {
        return true;
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        refreshAppWidgetIds(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        refreshAppWidgetIds(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        refreshAppWidgetIds(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        refreshAppWidgetIds(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (!shouldUpdate(bundle)) {
                    return;
                }
                int[] ids = bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                if (ids == null) {
                    // getExtras returns a copy, so the ids reach super.onReceive only after
                    // putExtras merges the bundle back into the intent.
                    bundle.putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, getAppWidgetIds(context));
                    intent.putExtras(bundle);
                }
            } else {
                Bundle newBundle = new Bundle();
                newBundle.putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, getAppWidgetIds(context));
                intent.putExtras(newBundle);
            }
        }
        // AppWidgetProvider passes an update to onUpdate only when the intent carries a non-empty
        // id array.
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        refreshAppWidgetIds(context);
    }
}
