package util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Whether the device is in a region where the ad network does not serve.
 */
public class RegionUtils {

    public static boolean isRestricted(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? "" : tm.getSimCountryIso();
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return "cn".equalsIgnoreCase(country);
    }
}
