package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import util.IntentUtils;

/**
 * Opens an app's store page.
 */
public class MarketUtils {

    public static String buildLink(String packageName) {
        return "market://details?id=" + packageName;
    }

    /** Opens the store link, or its web page when no store app is there. */
    public static void open(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!IntentUtils.startActivity(context, intent) && link.startsWith("market://")) {
            IntentUtils.startActivity(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/" + link.substring("market://".length())))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
