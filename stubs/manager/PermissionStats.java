package manager;

import util.LogUtils;

/**
 * Stand-in for the analytics event of the notification-access answer: logged (debug builds)
 * instead of reported.
 */
public class PermissionStats {

    public static void recordNotificationState(boolean granted) {
        LogUtils.error("PermissionStats", "notification access " + (granted ? "granted" : "denied"));
    }
}
