package com.zenlelor.library.model.color;

import android.view.View;

import app.mainthread.MainThreadDispatcher;
import app.theme.ThemeManager;
import common.app.base.skin.event.ThemeChangeEvent;
import app.core.AppPreferences;

/**
 * The older screens' colour theme: a BaseColorTheme whose colour is one of ThemeColors, kept in
 * the preferences. Views are restyled through ThemeManager's tags.
 */
public class ColorThemeManager {
    private static final String KEY_COLOR = "color_theme";
    private static ColorThemeManager instance;

    private final BaseColorTheme currentTheme = new BaseColorTheme();

    private ColorThemeManager() {
        currentTheme.setThemeIndex(AppPreferences.getInstance().getInt(KEY_COLOR, ThemeColors.getThemeColors().get(0)));
    }

    public static synchronized ColorThemeManager getInstance() {
        if (instance == null) {
            instance = new ColorThemeManager();
        }
        return instance;
    }

    public static ColorThemeManager instance() {
        return getInstance();
    }

    public BaseColorTheme getCurrentTheme() {
        return currentTheme;
    }

    /** Takes the colour as the theme colour, keeps it and tells the screens. */
    public void setThemeColor(int color) {
        currentTheme.setThemeIndex(color);
        AppPreferences.getInstance().putInt(KEY_COLOR, color);
        MainThreadDispatcher.getInstance().dispatch(new ThemeChangeEvent());
    }

    public int getDisabledColor() {
        return 0xFF5C5E61;
    }

    public void applyTheme(View view) {
        ThemeManager.getInstance().applyTheme(view);
    }
}
