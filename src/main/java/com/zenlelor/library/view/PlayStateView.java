package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small three-bar sound mark drawn in the theme colour.
 */
public class PlayStateView extends View {
    private static final float[] HEIGHTS = {0.5f, 1f, 0.7f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float bar = w / (HEIGHTS.length * 2 - 1);
        float bottom = getPaddingTop() + h;
        for (int i = 0; i < HEIGHTS.length; i++) {
            float left = getPaddingLeft() + i * 2 * bar;
            canvas.drawRect(left, bottom - h * HEIGHTS[i], left + bar, bottom, paint);
        }
    }
}
