/*
 * Exposes a fixed set of string resource ids as public static int fields of an abstract class.
 * Each field starts as the R.string id of the same name.
 */
package ids;

import sound.booster.virtualizer.equalizer.R;

/**
 * Holder for string resource ids.
 */
public abstract class StringIds {
    /**
     * The fields are not final, so they are not compile-time constants: callers read the current
     * field value at run time rather than a copy inlined when compiling.
     */
    public static int app_name = R.string.app_name;
    public static int battery_optimization_enter_next_page = R.string.battery_optimization_enter_next_page;
    public static int permission_bg_power_optimization_message_phone = R.string.permission_bg_power_optimization_message_phone;
    public static int permission_bg_power_optimization_message_tablet = R.string.permission_bg_power_optimization_message_tablet;
    public static int splash_bg_power_optimization_enter_safe_mode = R.string.splash_bg_power_optimization_enter_safe_mode;
    public static int splash_bg_power_optimization_message = R.string.splash_bg_power_optimization_message;
    public static int splash_bg_power_optimization_message_iqoo_phone = R.string.splash_bg_power_optimization_message_iqoo_phone;
    public static int splash_bg_power_optimization_message_iqoo_tablet = R.string.splash_bg_power_optimization_message_iqoo_tablet;
    public static int splash_bg_power_optimization_start_iqoo_phone = R.string.splash_bg_power_optimization_start_iqoo_phone;
    public static int splash_bg_power_optimization_start_iqoo_tablet = R.string.splash_bg_power_optimization_start_iqoo_tablet;
    public static int turn_on = R.string.turn_on;
}
