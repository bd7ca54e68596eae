/*
 * A FrameLayout that forwards each configuration change to its listener, if one is set.
 */
package com.lb.library.configuration;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import configuration.ConfigurationChangeListener;

/** Stand-in for the maker's library view: a FrameLayout that passes its configuration changes to a listener. */
public class ConfigurationFrameLayout extends FrameLayout {

    private ConfigurationChangeListener listener;

    public ConfigurationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnConfigurationChangeListener(ConfigurationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onConfigurationChanged(newConfig);
        }
    }
}
