package com.zenlelor.library.view.rotate;

/** Told the older knob's new value (0..100) when the user turns it. */
public interface OnRotateChangedListener {
    void onRotateChanged(RotateViewBase view, int progress);
}
