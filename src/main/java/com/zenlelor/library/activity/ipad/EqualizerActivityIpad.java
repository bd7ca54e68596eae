package com.zenlelor.library.activity.ipad;

import com.zenlelor.library.activity.EqualizerActivity;

import events.BillingStateEvent;
import playback.PlayStateEvent;

/**
 * Tablet variant chosen by EqualizerActivity.launch and ActivityWelcome. Both overrides only call
 * through to EqualizerActivity.
 */
public class EqualizerActivityIpad extends EqualizerActivity {

    @Override
    public void onPlayStateChanged(PlayStateEvent event) {
        super.onPlayStateChanged(event);
    }

    @Override
    public void onEventBillingStateChanged(BillingStateEvent event) {
        super.onEventBillingStateChanged(event);
    }
}
