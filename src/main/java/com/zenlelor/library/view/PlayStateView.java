/*
 * Draws one of two marks in the paint's colour, chosen by the view's selected state on each draw.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A small play-state mark in one colour: three bars while selected (playing), a dot otherwise. */
public class PlayStateView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayStateView(Context context) {
        this(context, null);
    }

    public PlayStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * Invalidates so that the new colour shows at once.
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        if (isSelected()) {
            // The width is split into fifths, with bars in fifths 0, 2 and 4 and gaps in 1 and 3.
            // The bars stand on the bottom at 60%, 100% and 40% of the height; a width of 50 gives
            // 10 px bars at x 0, 20 and 40.
            float bar = width / 5;
            float[] heights = {0.6F, 1F, 0.4F};
            for (int i = 0; i < 3; i++) {
                float left = bar * (2 * i);
                canvas.drawRect(left, height * (1 - heights[i]), left + bar, height, paint);
            }
        } else {
            // The radius is a quarter of the shorter side, so the dot spans half of it.
            canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 4, paint);
        }
    }
}
