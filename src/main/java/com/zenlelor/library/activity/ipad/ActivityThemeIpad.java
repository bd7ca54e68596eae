/*
 * Tablet theme screen chosen by ActivityTheme.launch; both overrides defer to the parent, and
 * onThemeChange carries its own @Subscribe.
 */
package com.zenlelor.library.activity.ipad;

import common.app.base.skin.event.ThemeChangeEvent;
import playback.PlayStateEvent;
import bus.Subscribe;

import com.zenlelor.library.activity.ActivityTheme;

public class ActivityThemeIpad extends ActivityTheme {

  @Override
  public void onPlayStateChanged(PlayStateEvent event) {
    super.onPlayStateChanged(event);
  }

  @Subscribe
  @Override
  public void onThemeChange(ThemeChangeEvent themeEvent) {
    super.onThemeChange(themeEvent);
  }
}
