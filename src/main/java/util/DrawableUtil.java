package util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Plain shape drawables built in code.
 */
public class DrawableUtil {

    /** A solid rectangle with rounded corners of the given radius in px. */
    public static GradientDrawable createRoundedDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** A solid rectangle with per-corner radii (8 values, as GradientDrawable takes them). */
    public static Drawable createCornerDrawable(float[] radii, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        return drawable;
    }

    /** A rounded rectangle filled with fillColor and outlined in strokeColor. */
    public static Drawable createRoundRectDrawable(int radius, int strokeWidth, int fillColor, int strokeColor) {
        GradientDrawable drawable = createRoundedDrawable(radius, fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /** A rounded rectangle filled with fillColor and outlined 1px in strokeColor. */
    public static Drawable roundRectWithStroke(int fillColor, int strokeColor, float radius) {
        GradientDrawable drawable = createRoundedDrawable(radius, fillColor);
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    /** A fully rounded rectangle filled with fillColor and outlined 1px in strokeColor. */
    public static Drawable roundRectStroke(int fillColor, int strokeColor) {
        return roundRectWithStroke(fillColor, strokeColor, 1000f);
    }

    /**
     * A rounded rectangle in the normal colour, in the pressed colour while pressed. A selected view
     * keeps the normal colour, so a selector can serve as the selected layer of a state drawable.
     */
    public static Drawable createRoundedSelector(int normalColor, int pressedColor, float radius) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(ColorStates.statePressed, createRoundedDrawable(radius, pressedColor));
        drawable.addState(ColorStates.stateDefault, createRoundedDrawable(radius, normalColor));
        return drawable;
    }

    /** A plain rectangle in the normal colour, in the pressed colour while pressed. */
    public static Drawable createSelector(int normalColor, int pressedColor) {
        return createRoundedSelector(normalColor, pressedColor, 0);
    }
}
