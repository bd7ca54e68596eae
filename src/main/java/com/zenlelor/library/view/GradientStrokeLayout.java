/*
 * Paints a rounded-rectangle background beneath a FrameLayout's children and picks the fill by
 * state: disabled, selected or normal. A colour of 0 means nothing is drawn for that state. In the
 * selected state it can also trace a vertical gradient border, and that shader depends on the
 * view's height. setColors therefore stores the colours but builds the shader only once a height
 * is known, and onSizeChanged calls it again whenever the height changes. Stroke width and corner
 * radius come from layout attributes, defaulting to 2 dp and 8 dp.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ids.Styleable;

import util.DensityUtils;

public class GradientStrokeLayout extends FrameLayout {

    /**
     * Fixed at construction; halfStrokeWidth is used to inset the border path so the stroke stays
     * inside the bounds.
     */
    private final float strokeWidth;
    private final float halfStrokeWidth;
    private final float cornerRadius;

    private final RectF strokeRect = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shader gradientShader; //渐变色
    private int disabledColor;
    private int normalColor;
    private int selectedColor;
    private int gradientStartColor;
    private int gradientEndColor;


    public GradientStrokeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientStrokeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokePaint.setStyle(Paint.Style.FILL);

        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.GradientStrokeLayout);
        strokeWidth = ta.getDimensionPixelSize(Styleable.GradientStrokeLayout_strokeWidth, DensityUtils.dpToPx(context, 2f));
        halfStrokeWidth = strokeWidth / 2f;
        cornerRadius = ta.getDimensionPixelSize(Styleable.GradientStrokeLayout_cornerRadius, DensityUtils.dpToPx(context, 8f));
        ta.recycle();
    }


    public void setColors(int normalColor, int disabledColor, int selectedColor, int startColor, int endColor) {
        this.normalColor = normalColor;
        this.disabledColor = disabledColor;
        this.selectedColor = selectedColor;
        gradientStartColor = startColor;
        gradientEndColor = endColor;

        // With no height the gradient would span zero pixels, and with both end colours 0 there is
        // no border to draw; in either case no new shader is built.
        if(strokeRect.height() > 0 && (startColor != 0 || endColor != 0)) {
            // The gradient runs from startColor at y = 0 to endColor at the bottom edge; CLAMP
            // holds the end colours beyond that span.
            gradientShader = new LinearGradient(0, 0, 0, strokeRect.height(), startColor, endColor, Shader.TileMode.CLAMP); // 垂直渐变
        }

        invalidate();
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Each branch paints before super.dispatchDraw, so the fill and border sit behind the
        // children.
        if (!isEnabled()) {
            if (disabledColor == 0) {
                super.dispatchDraw(canvas);
                return;
            }

            // Every branch resets the shared paint first, because the border branch leaves a
            // shader, stroke style and stroke width on it.
            strokePaint.reset();
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(disabledColor);
            strokePaint.setAntiAlias(true);
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);

            super.dispatchDraw(canvas);
        } else {
            if(isSelected()) {
                if(selectedColor != 0) {
                    // draw Rect
                    strokePaint.reset();
                    strokePaint.setStyle(Paint.Style.FILL);
                    strokePaint.setColor(selectedColor);
                    strokePaint.setAntiAlias(true);
                    canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
                }

                if(gradientShader != null) {
                    // draw Gradient Stroke
                    strokePaint.reset();
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(strokeWidth);
                    strokePaint.setShader(gradientShader);
                    strokePaint.setAntiAlias(true);
                    // The border path is inset by half the stroke so the stroke's outer edge lands
                    // on the view bounds. With a 6 px stroke on a 300 px wide view, the path runs
                    // from x = 3 to x = 297 and the ink covers 0 to 300.
                    canvas.drawRoundRect(strokeRect.left + halfStrokeWidth, strokeRect.top + halfStrokeWidth,
                                        strokeRect.right - halfStrokeWidth, strokeRect.bottom - halfStrokeWidth,
                                        cornerRadius, cornerRadius, strokePaint);
                }

                super.dispatchDraw(canvas);
            } else {
                if(normalColor == 0) {
                    super.dispatchDraw(canvas);
                    return;
                }

                strokePaint.reset();
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(normalColor);
                strokePaint.setAntiAlias(true);
                canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);

                super.dispatchDraw(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // strokeRect must hold the new size before setColors below reads its height.
        strokeRect.set(0, 0, w, h);

        // The gradient spans the height, so it is rebuilt whenever the height changes.
        if(h != oldh) {
            // 渐变需要高度，尺寸确定后重新应用颜色
            setColors(normalColor, disabledColor, selectedColor, gradientStartColor, gradientEndColor);
        }
    }

}
