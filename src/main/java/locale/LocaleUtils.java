package locale;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.theme.ThemeManager;

/**
 * The languages the app offers, their names, and the language checkbox's look.
 */
public class LocaleUtils {

    private static final List<Locale> LOCALES = Arrays.asList(Locale.ENGLISH, Locale.GERMAN, new Locale("es"),
            Locale.FRENCH, Locale.ITALIAN, Locale.JAPANESE, Locale.KOREAN, new Locale("pt", "BR"), new Locale("ru"),
            Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE);

    public static List<Locale> getSupportedLocales() {
        return LOCALES;
    }

    /** The language's own name for itself, capitalised. */
    public static String getDisplayName(Locale locale) {
        String name = locale.getDisplayName(locale);
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** Unchecked shows normalRes, checked shows selectedRes tinted with the theme colour. */
    public static void tintCheckBox(Context context, AppCompatCheckBox checkBox, int normalRes, int selectedRes) {
        Drawable selected = ContextCompat.getDrawable(context, selectedRes).mutate();
        selected.setTint(ThemeManager.getInstance().getCurrentTheme().getBaseColor());
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, selected);
        drawable.addState(new int[0], ContextCompat.getDrawable(context, normalRes));
        checkBox.setButtonDrawable(drawable);
    }
}
