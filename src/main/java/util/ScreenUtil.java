/*
 * Reads display size in pixels from the window service, and reads orientation, width in dp and
 * size classes from the current configuration. The private size helper backs the width, height and
 * navigation-bar checks; the other methods read configuration or system dimension resources
 * directly.
 */
package util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen size and orientation.
 */
public class ScreenUtil {

    /**
     * Fills a fresh Point from the default display: the real size covers the whole panel, and the
     * plain size leaves out the areas taken by system decorations.
     */
    private static Point size(Context context, boolean real) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (real) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    /** Width in px; real includes the system bars. */
    public static int getScreenWidth(Context context, boolean real) {
        return size(context, real).x;
    }

    /** Height in px; real includes the system bars. */
    public static int getScreenHeight(Context context, boolean real) {
        return size(context, real).y;
    }

    public static int getScreenWidth(Context context) {
        return getScreenWidth(context, false);
    }

    public static int getScreenWidthPercent(Context context, float percent) {
        // The result is truncated toward zero, e.g. a 1080 px width at 0.333 gives 359.64, which
        // becomes 359.
        return (int) (getScreenWidth(context) * percent);
    }

    public static int getScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isSmallScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 360;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the platform's own dimension resource by name, taking the landscape variant in
        // landscape; an id of 0 means the resource is absent, so the height is reported as 0.
        int id = context.getResources().getIdentifier(isLandscape(context) ? "navigation_bar_height_landscape"
                : "navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** True when the system bars take part of the real screen height or width. */
    public static boolean hasNavigationBar(Context context) {
        Point real = size(context, true);
        Point usable = size(context, false);
        return real.y != usable.y || real.x != usable.x;
    }
}
