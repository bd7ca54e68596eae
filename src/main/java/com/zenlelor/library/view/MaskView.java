package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the screen while a popup is open, leaving a rounded hole over the view the popup belongs to.
 */
public class MaskView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF hole = new RectF();
    private float radiusX;
    private float radiusY;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * Shows the mask with a hole over rect, given in screen coordinates, with corner radii rx, ry.
     */
    public void show(RectF rect, int rx, int ry) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        hole.set(rect);
        hole.offset(-location[0], -location[1]);
        radiusX = rx;
        radiusY = ry;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(hole, radiusX, radiusY, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
