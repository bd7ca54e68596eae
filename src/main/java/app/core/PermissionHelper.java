package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The floating booster's access check: whether the app may draw its ball over other apps.
 */
public class PermissionHelper {

    private static boolean accessGranted;

    public static boolean isAccessGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean isAccessEnabled(Context context) {
        return isAccessGranted(context);
    }

    /** Records that the user granted the access. */
    public static void setAccessGranted(boolean granted) {
        accessGranted = granted;
    }
}
