package com.zenlelor.library.activity;

import app.floatingball.FloatingBallDisplay;

/** The volume dialog: the floating ball's volume panel over other apps. */
public class ActivityVolumeDialog {

    /** Whether the panel is on screen; the main screen's parts keep listening while it is. */
    public static boolean isShowing() {
        return FloatingBallDisplay.getInstance().isDialogShowing();
    }
}
