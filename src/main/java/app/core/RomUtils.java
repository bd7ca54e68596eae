package app.core;

import android.os.Build;

/** Which maker's system the device runs. */
public class RomUtils {

    public static boolean isHuaweiDevice() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
