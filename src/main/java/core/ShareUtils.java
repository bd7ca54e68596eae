package core;

import android.content.Context;
import android.content.Intent;

import app.ids.AppResourceIds;
import util.IntentUtils;

/**
 * Shares the app: a chooser over a plain-text send intent with the app's name and store link.
 */
public class ShareUtils {

    public static void shareApp(Context context) {
        String appName = context.getString(AppResourceIds.appName);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, appName);
        send.putExtra(Intent.EXTRA_TEXT, appName + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        IntentUtils.startActivity(context, Intent.createChooser(send, appName));
    }
}
