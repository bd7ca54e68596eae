/*
 * Builds the theme picker: a toolbar, a title bar holding an effect toggle, a horizontal strip of
 * colour swatches from ThemeColors, and a live preview filled with an effect panel and player
 * controls by one fragment transaction. launch opens the tablet subclass on tablets. Theme changes
 * come through the bus subscriber onThemeChange, which repaints the preview and rebinds the
 * swatches on a posted task. initViews calls onThemeChange itself once scaleLayout and the adapter
 * exist, so the preview starts in the current colour.
 */
package com.zenlelor.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.app.base.adapter.ThemeAdapter;
import dordavo.ui.EffectPanelFragment;
import dordavo.ui.PlayerControlFragment;
import common.app.base.skin.event.ThemeChangeEvent;
import app.core.AppPreferences;
import util.DeviceUtil;
import util.StatusBarHelper;
import playback.PlayStateEvent;
import effect.EffectManager;
import manager.ToolbarUtil;
import bus.Subscribe;

import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.activity.ipad.ActivityThemeIpad;
import com.zenlelor.library.model.color.ColorThemeManager;
import com.zenlelor.library.model.color.ThemeColors;
import com.zenlelor.library.view.ScaleRelativeLayout;
import com.zenlelor.library.view.SelectBox;
import com.zenlelor.library.view.select.SingleSelectGroup;
import com.lb.library.AndroidUtil;
import util.ScreenUtil;
import util.ViewUtils;

import sound.booster.virtualizer.equalizer.R;

public class ActivityTheme extends BaseActivity {

  /**
   * Preview container that onThemeChange posts to and repaints; it must be assigned before the
   * first theme event, which is why initViews sets it before its own onThemeChange call.
   */
  private ScaleRelativeLayout scaleLayout;

  /**
   * Mirrors EffectManager's enabled state; shown only when title mode and layout mode are both 0.
   */
  private SelectBox titleToggle;

  /**
   * Stays null until initViews creates it, so the posted task in onThemeChange checks it first.
   */
  private ThemeAdapter adapter;

  /**
   * Tablets get ActivityThemeIpad; every other screen gets this class.
   */
  public static void launch(Context context) {
    AndroidUtil.start(context, ScreenUtil.isTablet(context) ? ActivityThemeIpad.class : ActivityTheme.class);
  }

  @Override
  protected void initViews(View rootView, Bundle savedInstanceState) {
    // Landscape hides the status-bar spacer entirely; portrait keeps it and pads it to the status
    // bar height.
    if (ScreenUtil.isLandscape(this)) {
      ViewUtils.setGone(findViewById(R.id.status_bar_space), true);
    } else {
      StatusBarHelper.applyStatusBarPadding(findViewById(R.id.status_bar_space));
    }
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);

    toolbar.setNavigationIcon(R.drawable.vector_menu_back);
    toolbar.setTitle(R.string.setting_theme);
    toolbar.setNavigationOnClickListener(v -> onBackPressed());
    toolbar.inflateMenu(R.menu.menu_activity_theme);

    ToolbarUtil.applyTheme(toolbar);

    Toolbar titleBar = rootView.findViewById(R.id.toolbar2);
    View titleView = getLayoutInflater().inflate(R.layout.layout_title_view, null);
    // The zero insets let the title view span the bar from edge to edge.
    titleBar.addView(titleView, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT));
    titleBar.setContentInsetsRelative(0, 0);
    titleToggle = titleView.findViewById(R.id.title_toggle);
    // The toggle starts in the effect's current enabled state instead of a fixed default.
    titleToggle.setSelected(
        EffectManager.getInstance().isEnabled());
    updateTitleVisibility(AppPreferences.getInstance().getTitleMode());

    ToolbarUtil.applyTheme(toolbar);
    ColorThemeManager.getInstance().applyTheme(titleView);

    SingleSelectGroup bottomNavigation = findViewById(R.id.bottom_navigation);
    bottomNavigation.setSelectIndex(0);

    scaleLayout = rootView.findViewById(R.id.scale_relative_layout);
    scaleLayout.setInterceptTouchEvent(true);

    // replace removes whatever fragment already sits in each container, so a rebuilt screen holds
    // one panel and one control bar; the simple class names serve as tags.
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.main_fragment_container, new EffectPanelFragment(), EffectPanelFragment.class.getSimpleName());
    ft.replace(R.id.main_control_container, new PlayerControlFragment(), PlayerControlFragment.class.getSimpleName());
    ft.commit();

    RecyclerView swatchList = rootView.findViewById(R.id.recycler_view);
    // Horizontal and not reversed, so swatches run left to right in ThemeColors order.
    swatchList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    swatchList.setAdapter(
        adapter = new ThemeAdapter(getLayoutInflater(), ThemeColors.getThemeColors()));
    // The preview's fragments build their views as the screen starts; the kept colour paints them then.
    onThemeChange(new ThemeChangeEvent());
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_theme;
  }

  /**
   * Bus subscriber; only the playing flag is forwarded to updatePlayState.
   */
  @Subscribe
  public void onPlayStateChanged(PlayStateEvent event) {
    updatePlayState(event.isPlaying());
  }

  @Subscribe
  @Override
  public void onThemeChange(ThemeChangeEvent themeEvent) {
    super.onThemeChange(themeEvent);
    // The repaint is posted to the UI queue rather than run inline, so it happens after the
    // calling method has returned.
    scaleLayout.post(new Runnable() {
      @Override
      public void run() {
        ColorThemeManager.getInstance().applyTheme(scaleLayout);
        // notifyDataSetChanged rebinds every swatch so each redraws against the new theme.
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  /**
   * Layout mode is read from preferences on each call, so callers pass only the title mode; for
   * example title mode 0 with layout mode 1 hides the toggle, and both 0 show it.
   */
  private void updateTitleVisibility(int titleMode) {
    int layoutMode = AppPreferences.getInstance().getLayoutMode();
    titleToggle.setVisibility(
        titleMode == 0 && layoutMode == 0 ? View.VISIBLE : View.GONE);
  }

}
