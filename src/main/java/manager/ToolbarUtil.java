/*
 * Tints the toolbar's title, navigation icon, overflow icon and each menu item's icon with the
 * current theme's on-base colour. Only menu items present at the call are tinted, so call this
 * after the menu is inflated and again when the theme changes.
 */
package manager;

import android.graphics.drawable.Drawable;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import app.theme.Theme;
import app.theme.ThemeManager;

/**
 * Colours a screen's toolbar after the current theme: title, navigation icon, overflow and menu icons.
 */
public class ToolbarUtil {

    public static void applyTheme(Toolbar toolbar) {
        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        int color = theme.getOnBaseColor();
        toolbar.setTitleTextColor(color);
        Drawable navigation = toolbar.getNavigationIcon();
        if (navigation != null) {
            // mutate keeps the tint from reaching other users of the same drawable resource, which
            // would otherwise share its state.
            navigation.mutate().setTint(color);
        }
        Drawable overflow = toolbar.getOverflowIcon();
        if (overflow != null) {
            overflow.mutate().setTint(color);
        }
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                icon.mutate().setTint(color);
            }
        }
    }
}
