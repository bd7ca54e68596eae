/*
 * Copies each EdgeEntity's colour into an array and paints the colours as vertical stripes of
 * equal width over the full height.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenlelor.library.entity.EdgeEntity;

import java.util.List;

/** Shows the edge colours as equal stripes side by side. */
public class JalneTorColorPreView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[0];

    public JalneTorColorPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewColors(List<EdgeEntity> list) {
        // A null list counts as empty and leaves nothing to draw.
        colors = new int[list == null ? 0 : list.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = list.get(i).getColor();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors.length == 0) {
            return;
        }
        // Float division keeps the stripes even: three colours in a 100 px view give stripes 33.33
        // px wide, the last ending at 100.
        float width = getWidth() / (float) colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * width, 0, (i + 1) * width, getHeight(), paint);
        }
    }
}
