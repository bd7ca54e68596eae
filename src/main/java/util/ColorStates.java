package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import res.DrawableLoader;

/** State sets and state lists built from {normal, selected} pairs. */
public class ColorStates {

    public static final int[] stateSelected = {android.R.attr.state_selected};
    public static final int[] stateChecked = {android.R.attr.state_checked};
    public static final int[] statePressed = {android.R.attr.state_pressed};
    public static final int[] stateEnabled = {android.R.attr.state_enabled};
    public static final int[] stateDisabled = {-android.R.attr.state_enabled};
    public static final int[] stateDefault = {};

    /** The knob drawable's states while the control is on and off. */
    public static final int[] active = stateEnabled;
    public static final int[] inactive = stateDisabled;

    /** The selected drawable while selected, pressed or enabled, else the normal one. */
    public static Drawable createFilledDrawable(Context context, int[] resIds) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable selected = DrawableLoader.load(context, resIds[1]);
        drawable.addState(stateSelected, selected);
        drawable.addState(statePressed, selected);
        drawable.addState(stateEnabled, selected);
        drawable.addState(stateDefault, DrawableLoader.load(context, resIds[0]));
        return drawable;
    }

    /** The selected drawable only while selected. */
    public static Drawable createOutlinedDrawable(Context context, int[] resIds) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(stateSelected, DrawableLoader.load(context, resIds[1]));
        drawable.addState(stateDefault, DrawableLoader.load(context, resIds[0]));
        return drawable;
    }

    public static Drawable createStateDrawable(Context context, int[] resIds) {
        return createOutlinedDrawable(context, resIds);
    }

    public static ColorStateList createStateColors(int normal, int selected) {
        return new ColorStateList(new int[][]{stateSelected, stateDefault}, new int[]{selected, normal});
    }

    public static ColorStateList createTextColors(int enabled, int disabled) {
        return new ColorStateList(new int[][]{stateDisabled, stateDefault}, new int[]{disabled, enabled});
    }

    public static ColorStateList createColorList(int normal, int disabled) {
        return createTextColors(normal, disabled);
    }

    public static ColorStateList createCheckBoxColors(int normal, int checked, int disabled) {
        return new ColorStateList(new int[][]{stateDisabled, stateChecked, stateDefault},
                new int[]{disabled, checked, normal});
    }

    public static ColorStateList createIconColors(int normal, int selected, int disabled) {
        return new ColorStateList(new int[][]{stateDisabled, stateSelected, stateDefault},
                new int[]{disabled, selected, normal});
    }
}
