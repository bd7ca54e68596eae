/*
 * Shows the theme picker: a toolbar with back navigation and a menu whose premium item is visible
 * only when FeatureFlags.enabled is set, above a ThemeFragment. launch chooses the tablet subclass
 * on tablets, and play state events go to the base class's updatePlayState.
 */
package com.zenlelor.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.activity.ipad.ThemeActivityIpad;
import com.lb.library.AndroidUtil;
import com.lb.library.translucent.TranslucentBarLinearLayout;

import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.MiscIds;
import app.ids.ViewIds;

import dordavo.ui.ThemeFragment;

import playback.PlayStateEvent;

import bus.Subscribe;

import config.FeatureFlags;

import util.ScreenUtil;

public class ThemeActivity extends BaseActivity {
    private TranslucentBarLinearLayout translucentBarLayout;
    private Toolbar toolbar;

    public static void launch(Context context) {
        AndroidUtil.start(context, ScreenUtil.isTablet(context) ? ThemeActivityIpad.class : ThemeActivity.class);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        translucentBarLayout = view.findViewById(ViewIds.themeRoot);
        // Navigation bar padding applies only when edge-to-edge is off, matching isEdgeToEdge
        // below.
        translucentBarLayout.setAllowNavigationBarPadding(!FeatureFlags.enabled);
        toolbar = view.findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableIds.backIcon);
        toolbar.setTitle(AppResourceIds.themeTitle);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation takes the same path as the system back key.
                onBackPressed();
            }
        });
        toolbar.inflateMenu(MiscIds.themeMenu);
        toolbar.getMenu().findItem(ViewIds.premiumItem).setVisible(FeatureFlags.enabled);
        // After recreation the FragmentManager restores the fragment itself, so it is added only
        // on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.themeContainer, new ThemeFragment(), ThemeFragment.class.getSimpleName()).commit();
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityTheme;
    }

    @Subscribe
    public void onPlayStateChanged(PlayStateEvent event) {
        updatePlayState(event.isPlaying());
    }

    @Override
    public boolean isEdgeToEdge() {
        return FeatureFlags.enabled;
    }
}
