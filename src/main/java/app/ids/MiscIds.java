/*
 * Holds one literal integer and three values copied from R.menu, as non-final static ints read
 * elsewhere.
 */
package app.ids;

import sound.booster.virtualizer.equalizer.R;

public abstract class MiscIds {
    public static int miscIda = 2131558400;

    public static int themeMenu = R.menu.menu_activity_theme;
    public static int settingsMenu = R.menu.settings_menu;
    public static int toolbarMenu = R.menu.toolbar_menu;
}
