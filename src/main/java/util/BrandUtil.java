/*
 * True when the brand, or the start of the model name, matches one fixed brand, ignoring case.
 */
package util;

import android.os.Build;

/**
 * Device brand checks.
 */
public class BrandUtil {

    public static boolean isIqoo() {
        return "iqoo".equalsIgnoreCase(Build.BRAND) || Build.MODEL.toLowerCase().startsWith("iqoo");
    }
}
