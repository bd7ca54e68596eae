/*
 * Chooses how a square view measures itself. fromAttributes reads squareMode and squareRatio from
 * layout attributes, defaulting to mode 0 and ratio 1, and create turns the mode into a
 * SquareMeasurer.
 */
package com.zenlelor.library.view.square;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.ids.Styleable;

public abstract class SquareFactory {
    public interface SquareMeasurer {
        /**
         * Returns width and height measure specs as a two-element array.
         */
        int[] measure(int widthMeasureSpec, int heightMeasureSpec);
    }

    /**
     * Mode 1 gives RatioSquareMeasurer and mode 2 gives AdaptiveSquareMeasurer; any other value,
     * including the default 0, gives DefaultSquareMeasurer.
     */
    public static SquareMeasurer create(int mode, float ratio) {
        if (mode == 1) {
            return new RatioSquareMeasurer(ratio);
        } else if (mode == 2) {
            return new AdaptiveSquareMeasurer(ratio);
        }
        return new DefaultSquareMeasurer(ratio);
    }

    public static SquareMeasurer fromAttributes(Context context, AttributeSet attrs) {
        int mode = 0;
        float ratio = 1f;
        // With null attrs, as for a view built in code, mode 0 and ratio 1 are used.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.SquareView);
            mode = typedArray.getInt(Styleable.SquareView_squareMode, 0);
            ratio = typedArray.getFloat(Styleable.SquareView_squareRatio, 1f);
            typedArray.recycle();
        }
        return create(mode, ratio);
    }
}
