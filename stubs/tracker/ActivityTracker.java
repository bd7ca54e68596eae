package tracker;

import android.app.Activity;
import android.content.ComponentName;

import util.LogUtils;

/**
 * Stand-in for the analytics screen tracker: it logs the screens shown and started (debug builds)
 * instead of reporting them to an analytics service.
 */
public class ActivityTracker {

    public static void trackResume(Activity activity) {
        LogUtils.error("ActivityTracker", "resume " + activity.getClass().getSimpleName());
    }

    public static void trackStart(Activity from, ComponentName target) {
        LogUtils.error("ActivityTracker", "start " + (target == null ? null : target.getClassName()) + " from " + from.getClass().getSimpleName());
    }
}
