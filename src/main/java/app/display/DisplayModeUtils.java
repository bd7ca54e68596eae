package app.display;

import app.core.AppPreferences;

/** The display mode EffectManager.setDisplayMode stores (0 is the default). */
public class DisplayModeUtils {

    public static int getDisplayMode() {
        return AppPreferences.getInstance().getInt("display_mode", 0);
    }
}
