/*
 * A SquareMeasurer that returns an exact square from the smaller of the two offered sizes, scaled
 * down by a factor chosen from that size in dp.
 */
package com.zenlelor.library.view.square;

import android.view.View;

import util.AppContext;
import util.DensityUtils;

public class AdaptiveSquareMeasurer implements SquareFactory.SquareMeasurer {
    private float ratio;

    public AdaptiveSquareMeasurer(float ratio) {
        // A zero or negative ratio becomes 1, so larger screens keep the full size.
        this.ratio = ratio <= 0.0f ? 1.0f : ratio;
    }

    @Override
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
        int dp = (int) DensityUtils.pxToDp(AppContext.getInstance().getApplication(), size);
        // Small screens use a fixed scale instead of the configured ratio
        float scale = dp < 240 ? 0.95f : dp < 300 ? 0.8f : ratio;
        // Example at density 2: 600px is 300dp, so the configured ratio applies; 500px is 250dp,
        // so the scale is 0.8 and the result is 400px.
        size = (int) (size * scale);
        return new int[]{View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)};
    }
}
