/*
 * Sizes and colours the system bars of an activity window. applyTranslucency toggles layout flags
 * on the decor view so content extends behind transparent bars. applyStatusBar sets both bar
 * colours, then hands the icon style to WindowUtil. applyStatusBarPadding gives a spacer view the
 * platform status bar height, so content below it stays clear of the bar.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar colours, and content drawn behind them.
 */
public class StatusBarHelper {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** With translucent, the content is laid out behind transparent status and navigation bars. */
    public static void applyTranslucency(Activity activity, boolean translucent) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Only these three layout bits are added or removed; any other visibility bits already on
        // the decor, such as the light-icon flags, are kept.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decor.setSystemUiVisibility(translucent ? SystemUiUtils.addFlags(decor.getSystemUiVisibility(), flags)
                : SystemUiUtils.removeFlags(decor.getSystemUiVisibility(), flags));
        // Bar colours take effect only while the window draws the bar backgrounds, so this flag is
        // set before any colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // When translucency is turned off, the navigation bar keeps whatever colour it had; the
        // status bar is made transparent either way.
        if (translucent) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /** Bar colours, and dark icons on the bars whose light flag is set. */
    public static void applyStatusBar(Activity activity, boolean lightStatusBar, int statusBarColor,
                                      boolean lightNavigationBar, int navigationBarColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        WindowUtil.applyStyle(activity, lightStatusBar, lightNavigationBar);
    }

    /** Gives the status bar spacer view the status bar's height. */
    public static void applyStatusBarPadding(View spacer) {
        if (spacer == null) return;
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        int height = getStatusBarHeight(spacer.getContext());
        // A view not yet added to a parent may have no layout params; it gets new ones that fill
        // the parent's width.
        if (params == null) {
            spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            spacer.setLayoutParams(params);
        }
    }
}
