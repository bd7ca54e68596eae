/*
 * Shows a dialog-styled screen that tells the user to grant notification access and whose single
 * button simply goes back. The window is 90% of the screen width, sizes its height to the content,
 * dims what is behind it and does not close on an outside touch. The static flag sShowing is set
 * by start and by onResume and cleared in onDestroy, and isShowing exposes it to callers outside
 * this activity.
 */
package com.zenlelor.library.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlelor.library.activity.base.BaseActivity;
import com.lb.library.AndroidUtil;

import app.core.MusicPlayerUtils;

import app.ids.AppResourceIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.theme.Theme;
import app.theme.ThemeManager;

import util.DensityUtils;
import util.DrawableUtil;
import util.LogUtils;
import util.ScreenUtil;
import util.ViewUtils;

public class ActivityNotificationAccessGide extends BaseActivity {
    /**
     * Shared by all instances of the activity, not tracked per window.
     */
    private static boolean sShowing;

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    public static void start(Context context) {
        // Set before the activity is launched, so isShowing already returns true while the launch
        // is still pending.
        sShowing = true;
        AndroidUtil.start(context, ActivityNotificationAccessGide.class);
    }

    public static boolean isShowing() {
        return sShowing;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Any exception while adjusting the window is only logged, and only when LogUtils.DEBUG is
        // on. The view setup below still runs.
        try {
            setTitle("");
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = ScreenUtil.getScreenWidthPercent(this, 0.9f);
            // WRAP_CONTENT, so the height follows the content while the width is 90% of the
            // screen.
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
            getWindow().setDimAmount(0.8f);
            // Touching outside the window does not close it. Only the button or the back action
            // leaves the screen.
            setFinishOnTouchOutside(false);
        } catch (Exception e) {
            if (LogUtils.DEBUG) {
                Log.e("ravo", e.getMessage());
            }
        }
        ((TextView) view.findViewById(ViewIds.accessMessage)).setText(getString(AppResourceIds.notificationAccessMessage, getString(AppResourceIds.notificationAccessTarget)));
        final TextView accessButton = view.findViewById(ViewIds.accessButton);
        // The button uses the same handler as back navigation, so it just closes the screen.
        accessButton.setOnClickListener(this::onNavigationClick);
        Theme currentTheme = ThemeManager.getInstance().getCurrentTheme();
        // The fill is the theme's base color at 0.9 alpha, and the stroke is the same color at 0.5
        // brightness.
        int fillColor = MusicPlayerUtils.withAlpha(currentTheme.getBaseColor(), 0.9f);
        int strokeColor = MusicPlayerUtils.withBrightness(currentTheme.getBaseColor(), 0.5f);
        // The rounded background is built from 100 dp and 2 dp, both converted to pixels, together
        // with the two colors above.
        ViewUtils.setBackground(accessButton, DrawableUtil.createRoundRectDrawable(DensityUtils.dpToPx(this, 100.0f), DensityUtils.dpToPx(this, 2.0f), fillColor, strokeColor));
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityNotificationAccess;
    }

    @Override
    protected boolean hasPlayBar() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The 90% width is reapplied in portrait only on devices that are neither arc nor
        // large-screen.
        if (!MusicPlayerUtils.isArcDevice(this) && !MusicPlayerUtils.isLargeScreen(this) && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = ScreenUtil.getScreenWidthPercent(this, 0.9f);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared after the superclass teardown.
        sShowing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the flag again each time the screen comes to the front, even when it was not opened
        // through start.
        sShowing = true;
    }
}
