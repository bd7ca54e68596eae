package media;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Flags and request codes for the app's PendingIntents.
 */
public class PendingIntentUtils {

    private static int nextRequestCode = 1;

    /**
     * Adds FLAG_MUTABLE from Android 12 on, where a mutability flag is required; mutable because
     * the widget's list template is filled in by each row.
     */
    public static int pendingFlags(int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? flags | PendingIntent.FLAG_MUTABLE : flags;
    }

    /** A request code not handed out before in this process. */
    public static synchronized int requestCode() {
        return nextRequestCode++;
    }
}
