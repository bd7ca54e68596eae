/*
 * Draws a row of rounded bars, one per page, centred in the view and sized from its height; each
 * setter redraws.
 */
package com.prisario.equalizer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator: one rounded bar per page, centred, the current one longer and in the select
 * colour.
 */
public class RoundRectIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int defaultColor = 0x1AFFFFFF;
    private int selectColor = 0xFFFFFFFF;
    private int count;
    private int currentPosition;

    public RoundRectIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        invalidate();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float gap = h;
        // All bars are 2h wide, with one extra 2h for the current bar's 4h, plus count-1 gaps of
        // h. For h=10 and count=3 this is 4*20 + 2*10 = 100, so drawing starts at (width-100)/2.
        float total = (count + 1) * h * 2 + (count - 1) * gap;
        float x = (getWidth() - total) / 2;
        for (int i = 0; i < count; i++) {
            float w = i == currentPosition ? h * 4 : h * 2;
            rect.set(x, 0, x + w, h);
            paint.setColor(i == currentPosition ? selectColor : defaultColor);
            // A corner radius of half the height gives each bar round ends.
            canvas.drawRoundRect(rect, h / 2, h / 2, paint);
            x += w + gap;
        }
    }
}
