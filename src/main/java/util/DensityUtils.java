/*
 * Converts dp and sp to whole pixels using the given context's display metrics, rounding to the
 * nearest pixel, and converts pixels back to unrounded dp.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts between dp, sp and pixels.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // At density 2.75, 10 dp is 27.5 px, which rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
