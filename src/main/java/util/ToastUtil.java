/*
 * Shows a short toast for a string resource, built on the application context instead of the
 * caller's.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from string resources.
 */
public class ToastUtil {

    public static void show(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
