package util;

import android.os.Build;

public class DeviceUtil {

    /** The system dark theme exists from Android 10. */
    public static boolean supportsNightMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
