package config;

import android.os.Build;

/**
 * Build-time switches for optional parts of the app.
 */
public class FeatureFlags {

    /** Premium surfaces: edge-to-edge bars, the premium menu item and the app-wall row. */
    public static boolean enabled = true;
    public static boolean adsEnabled = true;
    public static boolean billingEnabled = true;
    public static final boolean SUBSCRIPTION_ENABLED = true;

    /** Maker, model and Android version, for feedback and support text. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }
}
