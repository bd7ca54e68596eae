package util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {

    public static Drawable createRoundedDrawable(int radiusPx, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    public static Drawable createRectDrawable(int radiusPx, int color) {
        return createRoundedDrawable(radiusPx, color);
    }

    /** radii: 8 values, x and y for the four corners from top-left clockwise. */
    public static Drawable createCornerDrawable(float[] radii, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
