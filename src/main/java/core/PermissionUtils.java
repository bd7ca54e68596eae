package core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks, and the request to leave the app out of battery optimisation.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True while the app is still optimised for battery and a screen can be asked to change that. */
    public static boolean isBatteryPermissionAvailable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return !powerManager.isIgnoringBatteryOptimizations(context.getPackageName())
                && batteryIntent(context).resolveActivity(context.getPackageManager()) != null;
    }

    /** Asks to leave the app out of battery optimisation; false when no screen could be opened. */
    public static boolean requestBatteryPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            activity.startActivityForResult(batteryIntent(activity), requestCode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Intent batteryIntent(Context context) {
        return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
