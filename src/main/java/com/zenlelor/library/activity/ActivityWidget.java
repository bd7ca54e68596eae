/*
 * Lists the app's home-screen widgets, one inflated row per entry of
 * MusicPlayerUtils.getWidgetList, each with its label and the launcher preview of the matching
 * installed provider. A tap asks the system to pin that widget, or shows a toast where pinning is
 * not available.
 */
package com.zenlelor.library.activity;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lb.library.AndroidUtil;
import com.zenlelor.library.activity.base.BaseActivity;

import java.util.List;

import app.core.MusicPlayerUtils;
import app.ids.AppResourceIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import entity.WidgetEntity;
import util.ToastUtil;

/**
 * The app's home-screen widgets with their labels and previews; a tap asks the launcher to pin
 * that widget where the system supports it.
 */
public class ActivityWidget extends BaseActivity {

    public static void start(Context context) {
        AndroidUtil.start(context, ActivityWidget.class);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityWidget;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ((Toolbar) view.findViewById(ViewIds.toolbar)).setNavigationOnClickListener(v -> onBackPressed());
        ViewGroup list = view.findViewById(ViewIds.widgetList);
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // Only this package's providers; they supply the preview images.
        List<AppWidgetProviderInfo> providers = manager.getInstalledProvidersForPackage(getPackageName(), null);
        for (Object item : MusicPlayerUtils.getWidgetList()) {
            final WidgetEntity entity = (WidgetEntity) item;
            // The entity's widget class names the provider component, which is matched against the
            // installed providers and passed to the pin request.
            final ComponentName provider = new ComponentName(this, entity.getWidget());
            View row = getLayoutInflater().inflate(LayoutIds.widgetListItem, list, false);
            ((TextView) row.findViewById(ViewIds.widgetLabel)).setText(entity.getLabelRes());
            // A row with no matching provider keeps the preview from its layout.
            for (AppWidgetProviderInfo info : providers) {
                if (provider.equals(info.provider)) {
                    ((ImageView) row.findViewById(ViewIds.widgetPreview))
                            .setImageDrawable(info.loadPreviewImage(this, 0));
                }
            }
            // The manager and this row's provider are captured for the tap.
            row.setOnClickListener(v -> requestPin(manager, provider));
            list.addView(row);
        }
    }

    private void requestPin(AppWidgetManager manager, ComponentName provider) {
        // Pin requests exist from Android O on, and the launcher must support them as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
            // No extras and no callback: nothing reports back whether the user placed the widget.
            manager.requestPinAppWidget(provider, null, null);
        } else {
            ToastUtil.show(this, AppResourceIds.widgetPinUnsupported);
        }
    }
}
