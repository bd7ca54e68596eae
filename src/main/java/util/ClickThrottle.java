package util;

import android.os.SystemClock;

/**
 * Lets one click through per interval, app-wide, to ignore double taps.
 */
public class ClickThrottle {

    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime;

    /** True (and the click counted) when at least intervalMs passed since the last allowed click. */
    public static synchronized boolean isAllowed(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isAllowed() {
        return isAllowed(DEFAULT_INTERVAL);
    }
}
