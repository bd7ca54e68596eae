package localization;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import app.core.AppPreferences;

/**
 * Applies the language saved in AppPreferences to the app's configuration; with none saved the
 * system's language stays.
 */
public class LocaleManager {

    /** The saved language, or null when the system's language is used. */
    public static Locale getCurrentLocale() {
        String language = AppPreferences.getInstance().getLocalLanguage();
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        return new Locale(language, AppPreferences.getInstance().getLocalCountry());
    }

    public static void refreshLocale(Context context) {
        Locale locale = getCurrentLocale();
        if (locale == null) {
            return;
        }
        Locale.setDefault(locale);
        update(context.getApplicationContext().getResources(), locale);
        update(context.getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
