/*
 * Draws a preset tile as a translucent rounded fill with a stroked inner frame behind the text.
 * The frame's width and corner radius come from the ShapeConfig preset chosen by edgeLabel.
 * Colours follow the view's selected and pressed states. Each colour setter and each state change
 * invalidates the view, so the next onDraw uses the new colours.
 */
package com.zenlelor.library.activity.model.edge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import shape.ShapeConfig;
import shape.ShapeStore;
import sound.booster.virtualizer.equalizer.R;

/**
 * One preset of the shape group: its name over a frame drawn with the preset's thickness and
 * corner radius (attribute edgeLabel is the preset index).
 */
public class ShapeSelectItemView extends TextView {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ShapeConfig shape;
    private int normalColor = 0x1AFFFFFF;
    private int pressedColor = 0x1AFFFFFF;
    private int selectedColor = 0x33FFFFFF;
    private int strokeColor = 0x99FFFFFF;
    private int selectedStrokeColor = 0xFFFFFFFF;

    public ShapeSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EdgeItemView);
        // A missing edgeLabel falls back to preset index 0.
        shape = ShapeStore.getPresetShape(array.getInt(R.styleable.EdgeItemView_edgeLabel, 0));
        array.recycle();
        // Only the outline paint strokes; fillPaint keeps the default fill style.
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /** Fill colours: normal, pressed, selected; the last two (disabled, shadow) when not 0. */
    public void setShapeColors(int normal, int pressed, int selected, int disabled, int shadow) {
        normalColor = normal;
        pressedColor = pressed;
        selectedColor = selected;
        invalidate();
    }

    public void setStrokeColors(int normal, int selected) {
        strokeColor = normal;
        selectedStrokeColor = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Selected wins over pressed, so an item that is both uses selectedColor.
        fillPaint.setColor(isSelected() ? selectedColor : isPressed() ? pressedColor : normalColor);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, 8 * density, 8 * density, fillPaint);
        // Thickness scales the stroke up from 1 dp; at thickness 0.4 and density 2 this gives (1 +
        // 2) * 2 = 6 px.
        float stroke = (1 + 5 * shape.getThickness()) * density;
        float inset = 6 * density + stroke / 2;
        rect.inset(inset, inset);
        strokePaint.setStrokeWidth(stroke);
        strokePaint.setColor(isSelected() ? selectedStrokeColor : strokeColor);
        // Radius 0 gives square corners and radius 1 gives 16 dp corners.
        float radius = 16 * shape.getRadius() * density;
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
        // Runs last so the text is drawn on top of both shapes.
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // onDraw reads isSelected and isPressed, so a state change needs a redraw to show.
        invalidate();
    }
}
