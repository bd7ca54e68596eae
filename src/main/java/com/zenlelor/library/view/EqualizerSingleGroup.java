package com.zenlelor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.theme.Theme;
import app.theme.ThemeManager;

import com.zenlelor.library.view.select.SingleSelectGroup;

/**
 * The volume preset row: a SingleSelectGroup whose taps go to a listener, which may hold a tap
 * back (for example to ask first) before the preset is applied.
 */
public class EqualizerSingleGroup extends SingleSelectGroup {

    public interface OnSingleSelectListener {
        boolean onPresetIntercept(EqualizerSingleGroup group, View view, int index);

        void applyPreset(EqualizerSingleGroup group, View view, int index);
    }

    private OnSingleSelectListener listener;

    public EqualizerSingleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleSelectListener(OnSingleSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean interceptSelect(View view, int index) {
        return listener != null && listener.onPresetIntercept(this, view, index);
    }

    @Override
    protected void onItemSelected(View view, int index) {
        if (listener != null) {
            listener.applyPreset(this, view, index);
        }
    }

    /** The presets in the theme's colours, after their tags (ThemeManager). */
    public void setStyleType(Theme theme) {
        ThemeManager.getInstance().applyRecursive(this, theme, null);
    }
}
