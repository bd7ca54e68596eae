/*
 * Shows the first-launch guide pages in a ViewPager2 and then moves on to the language picker.
 * onNextClicked steps through the pages and, from position 2 onward, hands off to
 * goToLanguageActivity; the back key does the same. The window is kept in full-screen style
 * whenever the theme changes or focus returns.
 */
package com.prisario.equalizer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zenlelor.library.activity.base.BaseActivity;
import com.lb.library.AndroidUtil;

import adapter.GuidePagerAdapter;
import helper.InterstitialManager;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.theme.Theme;

import util.IntentUtils;
import util.WindowUtil;

public class FirstLaunchGuideActivity extends BaseActivity {
    private GuidePagerAdapter pagerAdapter;
    private ViewPager2 pager;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FirstLaunchGuideActivity.class);
        IntentUtils.startActivity(activity, intent);
    }

    /**
     * Navigation runs inside the callback given to InterstitialManager.showAdThen. This screen ends
     * only when that callback runs.
     */
    private void goToLanguageActivity() {
        InterstitialManager.showAdThen(this, new Runnable() {
            @Override
            public void run() {
                AndroidUtil.start(FirstLaunchGuideActivity.this, FirstLaunchLanguageActivity.class);
                AndroidUtil.end(FirstLaunchGuideActivity.this);
            }
        });

    }

    @Override
    public void onThemeChanged(Theme theme) {
        WindowUtil.applyStyle(this, false);
        WindowUtil.hideSystemUi(this);
    }

    /**
     * Wraps around: with 3 pages, item 2 goes back to item 0.
     */
    public void goToNextPage() {
        if (null != pager) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pagerAdapter.getItemCount(), true);
        }
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        if (null == contentView) {
            return;
        }
        pager = contentView.findViewById(ViewIds.pager);
        pagerAdapter = new GuidePagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.registerOnPageChangeCallback(pageChangeListener);
        // Keeps every page created and attached, not just the visible page and its neighbours.
        pager.setOffscreenPageLimit(pagerAdapter.getItemCount());
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.layout_first_launch_guide;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    public void onNextClicked() {
        // Positions 0 and 1 step forward, and position 2 or higher ends the guide. On a 3-page
        // adapter, next on the third page opens the language screen.
        if (pager.getCurrentItem() > 1) {
            goToLanguageActivity();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back skips the remaining pages instead of closing the app, taking the same
        // ad-then-navigate path as next on the last page.
        goToLanguageActivity();
    }

    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
        }
    };

    @Override
    protected void onDestroy() {
        pager.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // hideSystemUi is reapplied on each gain of window focus, not only from onThemeChanged.
        if (hasFocus) {
            WindowUtil.hideSystemUi(this);
        }
    }
}
