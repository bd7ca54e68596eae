package util;

import android.util.Log;

/**
 * Logging that is on only in debug builds.
 */
public class LogUtils {

    public static boolean DEBUG = false;

    public static void error(String tag, String message) {
        if (DEBUG) Log.e(tag, message);
    }

    public static void error(String tag, Throwable e) {
        if (DEBUG) Log.e(tag, String.valueOf(e), e);
    }
}
