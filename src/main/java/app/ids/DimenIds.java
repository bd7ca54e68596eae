/*
 * Static copies of dimension ids for button corners, the floating ball and its dialog, music
 * player rows and the remove target. These are ids, not sizes: turn them into pixels with
 * Resources.getDimension or getDimensionPixelSize.
 */
package app.ids;

import sound.booster.virtualizer.equalizer.R;

/**
 * Holder for dimension resource ids.
 */
public abstract class DimenIds {
    public static int buttonCornerBase = R.dimen.buttonCornerBase;
    public static int floatingBallPadding = R.dimen.floatingBallPadding;
    public static int floatingBallSize = R.dimen.floatingBallSize;
    public static int floatingDialogHeight = R.dimen.floatingDialogHeight;
    public static int floatingDialogWidth = R.dimen.floatingDialogWidth;
    public static int musicPlayerItemHeight = R.dimen.musicPlayerItemHeight;
    public static int removeTargetSize = R.dimen.removeTargetSize;
}
