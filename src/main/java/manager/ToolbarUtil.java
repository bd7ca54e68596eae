package manager;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import app.theme.ThemeManager;

/**
 * Colours a toolbar's navigation, overflow and menu icons and its title in the current theme's
 * on-base colour.
 */
public class ToolbarUtil {

    public static void applyTheme(Toolbar toolbar) {
        int color = ThemeManager.getInstance().getCurrentTheme().getOnBaseColor();
        toolbar.setTitleTextColor(color);
        toolbar.setNavigationIcon(tint(toolbar.getNavigationIcon(), color));
        toolbar.setOverflowIcon(tint(toolbar.getOverflowIcon(), color));
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setIcon(tint(menu.getItem(i).getIcon(), color));
        }
    }

    private static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) return null;
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, ColorStateList.valueOf(color));
        return wrapped;
    }
}
