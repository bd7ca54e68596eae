package util;

import android.content.Context;

public class ScreenUtil {

    /** Width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
