package com.zenlelor.library.model.color;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import app.mainthread.MainThreadDispatcher;
import app.theme.ThemeManager;
import common.app.base.skin.event.ThemeChangeEvent;
import app.core.AppPreferences;
import com.zenlelor.library.view.SeekBarEffect;
import com.zenlelor.library.view.SelectBox;
import com.zenlelor.library.view.rotate.RotateView;
import com.zenlelor.library.view.visualizer.VisualizerView;

/**
 * The older screens' colour theme: a BaseColorTheme whose colour is one of ThemeColors, kept in
 * the preferences. Views are restyled through ThemeManager's tags, then painted in the colour.
 */
public class ColorThemeManager {
    private static final String KEY_COLOR = "color_theme";
    private static ColorThemeManager instance;

    private final BaseColorTheme currentTheme = new BaseColorTheme();

    private ColorThemeManager() {
        currentTheme.setThemeColor(AppPreferences.getInstance().getInt(KEY_COLOR, ThemeColors.getThemeColors().get(0)));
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
        currentTheme.setThemeColor(color);
        AppPreferences.getInstance().putInt(KEY_COLOR, color);
        MainThreadDispatcher.getInstance().dispatch(new ThemeChangeEvent());
    }

    public int getDisabledColor() {
        return 0xFF5C5E61;
    }

    /** Styles the views by ThemeManager's tags, then paints those that take the colour theme. */
    public void applyTheme(View view) {
        ThemeManager.getInstance().applyTheme(view);
        paint(view);
    }

    /** Switches take the colour's switch drawables; knobs, equalizer bars and visualizers its colour. */
    private void paint(View view) {
        if (view instanceof SelectBox) {
            ((SelectBox) view).setImageDrawable(currentTheme.getSwitchBackground(view.getContext()));
        } else if (view instanceof RotateView) {
            ((RotateView) view).setStyleType(currentTheme);
        } else if (view instanceof SeekBarEffect) {
            ((SeekBarEffect) view).setColorTheme(currentTheme);
        } else if (view instanceof VisualizerView) {
            view.setBackgroundTintList(ColorStateList.valueOf(currentTheme.getThemeColor()));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paint(group.getChildAt(i));
            }
        }
    }
}
