/*
 * Static, non-final copies of the dialog text and title colour ids, with a dark and a light
 * variant of each.
 */
package app.ids;

import sound.booster.virtualizer.equalizer.R;

/**
 * Holder for colour resource ids.
 */
public abstract class ColorIds {
    public static int dialogTextDark = R.color.dialogTextDark;
    public static int dialogTextLight = R.color.dialogTextLight;
    public static int dialogTitleDark = R.color.dialogTitleDark;
    public static int dialogTitleLight = R.color.dialogTitleLight;
}
