/*
 * Wraps activity launching so that a missing handler or a refused permission gives false instead
 * of throwing. It also reads two facts from the context's current configuration: layout direction
 * and night mode. The calls are independent and share no state.
 */
package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

/**
 * Starting activities, and configuration checks that go with them.
 */
public class IntentUtils {

    /** Starts the activity; false when no activity handles the intent. */
    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // Logged through LogUtils, which prints only while its DEBUG switch is on.
            LogUtils.error("IntentUtils", e);
            return false;
        }
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
