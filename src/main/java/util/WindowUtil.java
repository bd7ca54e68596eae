/*
 * Edits the decor view's system UI visibility flags, each time reading the current value and
 * adding or clearing only the bits in question through SystemUiUtils. applyStyle picks light or
 * dark bar icons. hideSystemUi and showSystemBars add and remove the same HIDE_FLAGS set, so each
 * undoes the other.
 */
package util;

import android.app.Activity;
import android.view.View;

/**
 * Bar icon style and hiding the system bars.
 */
public class WindowUtil {

    /** Dark bar icons for a light window, light icons otherwise. */
    public static void applyStyle(Activity activity, boolean light) {
        applyStyle(activity, light, light);
    }

    /**
     * Package-private two-bar variant, called by StatusBarHelper.applyStatusBar. The two light
     * flags are set independently, e.g. true, false gives dark status icons over light navigation
     * icons.
     */
    static void applyStyle(Activity activity, boolean lightStatusBar, boolean lightNavigationBar) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = lightStatusBar ? SystemUiUtils.addFlags(flags, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                : SystemUiUtils.removeFlags(flags, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        flags = lightNavigationBar ? SystemUiUtils.addFlags(flags, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                : SystemUiUtils.removeFlags(flags, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        decor.setSystemUiVisibility(flags);
    }

    /** Hides the status and navigation bars until the user swipes them back. */
    public static void hideSystemUi(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(SystemUiUtils.addFlags(decor.getSystemUiVisibility(), HIDE_FLAGS));
    }

    public static void showSystemBars(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(SystemUiUtils.removeFlags(decor.getSystemUiVisibility(), HIDE_FLAGS));
    }

    private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
}
