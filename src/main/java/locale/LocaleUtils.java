package locale;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The languages the app offers, their names as shown in the language lists, and the check mark
 * of a list row.
 */
public class LocaleUtils {

    /** Language tags of the offered languages, in list order; the first is the default. */
    private static final String[] SUPPORTED = {
            "en", "es", "pt-BR", "fr", "de"
    };

    /** A new list of new Locale instances on each call. */
    public static List<Locale> getSupportedLocales() {
        List<Locale> locales = new ArrayList<>(SUPPORTED.length);
        for (String tag : SUPPORTED) {
            locales.add(Locale.forLanguageTag(tag));
        }
        return locales;
    }

    /** The locale's name in its own language, capitalised, e.g. "Español", "Português (Brasil)". */
    public static String getDisplayName(Locale locale) {
        String name = locale.getDisplayName(locale);
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** Shows the selected drawable while the box is checked and the normal one otherwise. */
    public static void setCheckBoxDrawables(Context context, CompoundButton checkBox, int normalResId, int selectedResId) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(context, selectedResId));
        drawable.addState(new int[0], ContextCompat.getDrawable(context, normalResId));
        checkBox.setButtonDrawable(drawable);
    }
}
