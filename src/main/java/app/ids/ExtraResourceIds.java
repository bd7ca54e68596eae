/*
 * Holds static resource ids: two raw integers and two style ids taken from the generated R class.
 */
package app.ids;

import sound.booster.virtualizer.equalizer.R;

public abstract class ExtraResourceIds {
	public static int extraResId1 = 2131820796;
	public static int extraResId2 = 2131821290;

    public static int popupListAnim = R.style.popupListAnim;
    public static int floatingDialogTheme = R.style.FloatingDialogTheme;
}
