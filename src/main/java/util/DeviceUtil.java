package util;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Android version and device maker checks.
 */
public class DeviceUtil {

    private static final List<String> CUSTOM_ROM_MAKERS = Arrays.asList("xiaomi", "huawei", "honor", "oppo", "vivo", "meizu", "oneplus", "realme");

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** The notification-listener detail settings screen exists from Android 11. */
    public static boolean isNotificationDetailSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** The system dark theme exists from Android 10. */
    public static boolean supportsNightMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Devices whose battery setting is reached through a guide rather than the system request. */
    public static boolean isRestrictedDevice() {
        return BrandUtil.isIqoo();
    }

    /** Makers whose system adds its own battery management. */
    public static boolean isCustomRom() {
        return CUSTOM_ROM_MAKERS.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }
}
