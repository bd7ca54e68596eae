/*
 * Lazily created singleton for the notification permission. checkPermission wraps the request code
 * in a PermissionRequest and records whether notifications are enabled. requestPermission opens a
 * settings screen with that same request code, so the caller's onActivityResult can match the code
 * and check again.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's notification permission: checks whether its notifications may be shown and opens the
 * app's notification settings to ask for it.
 */
public class PermissionHelper {

    private static PermissionHelper instance;

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public PermissionRequest checkPermission(Activity activity, int requestCode) {
        PermissionRequest request = PermissionRequest.of(requestCode);
        // The result is PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1); an unchecked request
        // also reads -1, since that is its starting code.
        request.setCode(NotificationManagerCompat.from(activity).areNotificationsEnabled() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        return request;
    }

    public void requestPermission(Activity activity, PermissionRequest request) {
        Intent intent;
        // The per-app notification settings screen exists from Android 8.0; earlier versions open
        // the app's details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivityForResult(intent, request.getRequestCode());
    }
}
