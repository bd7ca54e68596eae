package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * View state sets and the colour and drawable lists built on them.
 */
public class ColorStates {

    public static final int[] stateSelected = {android.R.attr.state_selected};
    public static final int[] stateChecked = {android.R.attr.state_checked};
    public static final int[] statePressed = {android.R.attr.state_pressed};
    public static final int[] stateEnabled = {android.R.attr.state_enabled};
    public static final int[] stateDisabled = {-android.R.attr.state_enabled};
    public static final int[] stateDefault = {};

    /** normal colour, and the selected one. */
    public static ColorStateList createStateColors(int normal, int selected) {
        return new ColorStateList(new int[][]{stateSelected, stateDefault}, new int[]{selected, normal});
    }

    /** The active colour for checked or selected items, the inactive one for disabled or unchecked ones. */
    public static ColorStateList createTextColors(int active, int inactive) {
        return new ColorStateList(new int[][]{stateChecked, stateSelected, stateDisabled,
                {android.R.attr.state_checkable}, stateDefault}, new int[]{active, active, inactive, inactive, active});
    }

    /** checked, pressed and normal colours of a check box. */
    public static ColorStateList createCheckBoxColors(int checked, int pressed, int normal) {
        return new ColorStateList(new int[][]{stateChecked, statePressed, stateDefault}, new int[]{checked, pressed, normal});
    }

    /** selected, pressed and normal colours of an icon. */
    public static ColorStateList createIconColors(int selected, int pressed, int normal) {
        return new ColorStateList(new int[][]{stateSelected, statePressed, stateDefault}, new int[]{selected, pressed, normal});
    }

    /** normal colour, and the pressed one. */
    public static ColorStateList createColorList(int normal, int pressed) {
        return new ColorStateList(new int[][]{statePressed, stateDefault}, new int[]{pressed, normal});
    }

    /** enabled colour, and the disabled one. */
    public static ColorStateList createTintList(int normal, int disabled) {
        return new ColorStateList(new int[][]{stateDisabled, stateDefault}, new int[]{disabled, normal});
    }

    /** {normal, selected} drawable ids as one drawable that is selected when selected or pressed. */
    public static Drawable createStateDrawable(Context context, int[] resIds) {
        return createStateDrawable(context.getDrawable(resIds[1]), context.getDrawable(resIds[0]), context.getDrawable(resIds[1]));
    }

    public static Drawable createStateDrawable(Drawable selected, Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(stateSelected, selected);
        drawable.addState(stateChecked, selected);
        drawable.addState(statePressed, pressed);
        drawable.addState(stateDefault, normal);
        return drawable;
    }

    /** normal, and selected while selected; a mask, when given, bounds a ripple over it. */
    public static Drawable createRipple(Drawable normal, Drawable selected, Drawable mask) {
        StateListDrawable content = new StateListDrawable();
        content.addState(stateSelected, selected);
        content.addState(stateDefault, normal);
        return mask == null ? content : new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), content, mask);
    }

    /** normal, and disabled while disabled, with a ripple when pressed. */
    public static Drawable createRippleDrawable(Drawable normal, Drawable disabled) {
        StateListDrawable content = new StateListDrawable();
        content.addState(stateDisabled, disabled);
        content.addState(stateDefault, normal);
        return new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), content, null);
    }

    /** The knob drawable's states while the control is on and off. */
    public static final int[] active = stateEnabled;
    public static final int[] inactive = stateDisabled;

    /** {normal, selected} drawable ids: the selected one while selected, pressed or enabled. */
    public static Drawable createFilledDrawable(Context context, int[] resIds) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable selected = context.getDrawable(resIds[1]);
        drawable.addState(stateSelected, selected);
        drawable.addState(statePressed, selected);
        drawable.addState(stateEnabled, selected);
        drawable.addState(stateDefault, context.getDrawable(resIds[0]));
        return drawable;
    }

    /** {normal, selected} drawable ids: the selected one only while selected. */
    public static Drawable createOutlinedDrawable(Context context, int[] resIds) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(stateSelected, context.getDrawable(resIds[1]));
        drawable.addState(stateDefault, context.getDrawable(resIds[0]));
        return drawable;
    }
}
