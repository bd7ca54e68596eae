package setup;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Process-wide AppCompat setup that the main screen runs once, when its class loads.
 */
public class AppSetup {

    /**
     * @param vectorsFromResources lets drawables and selectors in resources refer to vectors
     * @param followSystemNightMode the day/night resources follow the system's dark mode
     */
    public static void init(boolean vectorsFromResources, boolean followSystemNightMode) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(vectorsFromResources);
        if (followSystemNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
