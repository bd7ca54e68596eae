package com.lb.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the maker's library class AndroidUtil: starts and ends activities. */
public class AndroidUtil {

    public static void start(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void end(Activity activity) {
        activity.finish();
    }
}
