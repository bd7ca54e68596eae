/*
 * Draws a circle with a stroked ring that can carry a sweep gradient, filled by a drawable or a
 * solid color, with optional centered text. Sizes come from attributes with dp and sp fallbacks.
 * onSizeChanged computes the centre, radii, ring path, gradient and a fitted text size, which
 * onDraw then paints. setColors builds its gradient from the current centre, and onSizeChanged
 * rebuilds it from the stored colors whenever the size changes.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.ids.Styleable;

import util.DensityUtils;

/**
 * 自定义圆形view，可设置描边颜色以及填充颜色或图形，描边有渐变色效果
 */
public class CircleShaderView extends View {
    private Drawable drawable;
    private   Shader shader;
    /**
     * More than one entry gives a sweep-gradient stroke, one entry a solid stroke, and null or
     * empty falls back to fillColor.
     */
    private  int[] colors = { 0xFF00FFBD};
    /**
     * Zero means no fill circle is drawn when there is no drawable.
     */
    private int fillColor;
    private float radius;
    private float centerX, centerY;
    private String text;
    private int viewWidth;
    private int viewHeight;
    private float textSize;

    /**
     * Created lazily in onDraw the first time a fill is needed; setColors updates its color only
     * once it exists.
     */
    private Paint fillPaint;
    private final Paint strokePaint;
    private final Paint textPaint;
    private int defaultSize;
    private final Path circlePath;

    /**
     * Binary-searches the text size between 4 and textSize so the sample "200%" fits in the padded
     * width less 4dp. Each step halves the range and keeps the lower, fitting bound, stopping once
     * the range is within 0.5. E.g. textSize 40 tries 22 first. If even 4 is too wide, the size
     * stays at 4.
     */
    private void adjustTextSize() {
        final int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight()-DensityUtils.dpToPx(getContext(), 4);
        float max_size = textSize;
        float min_size = 4;
        while (max_size - min_size > 0.5f) {
            float size = (max_size + min_size) / 2;
            textPaint.setTextSize(size);
            float width = textPaint.measureText("200%");
            if (width <= maxWidth) {
                min_size = size;
            } else {
                max_size = size;
            }
        }
        textPaint.setTextSize(min_size);
    }

    public void setColors(int fillColor,int[] colors) {
        this.colors = colors;
        this.fillColor = fillColor;
        if (colors != null && colors.length > 1) {
            SweepGradient gradient = new SweepGradient(centerX, centerY, this.colors, null);
            shader =gradient;
            strokePaint.setShader(gradient);
        } else {
            strokePaint.setShader(null);
            strokePaint.setColor(colors != null && colors.length > 0 ? colors[0] : this.fillColor);
        }
        // Every call resets the text to opaque black, replacing the white set in the constructor.
        textPaint.setColor(0xFF000000);
        if(fillPaint != null) {
            fillPaint.setColor(fillColor);
        }
        invalidate();
    }

    public CircleShaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleShaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A zero or missing size attribute counts as unset and is replaced by 48dp or 15sp below.
        if (attrs != null) {
            TypedArray array = context.getResources().obtainAttributes(attrs, Styleable.CircleShaderView);
            defaultSize = array.getDimensionPixelSize(Styleable.CircleShaderView_defaultSize, 0);
            textSize = array.getDimensionPixelSize(Styleable.CircleShaderView_textSize, 0);
            drawable = array.getDrawable(Styleable.CircleShaderView_drawable);
            array.recycle();
        }
        if (defaultSize == 0) {
            defaultSize = DensityUtils.dpToPx(context, 48);
        }
        if (textSize == 0) {
            textSize = DensityUtils.spToPx(context, 15);
        }
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(null);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        circlePath = new Path();
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A drawable takes the place of the fill circle; the ring and text are drawn over either.
        if (drawable != null) {
            drawable.draw(canvas);
        } else if (fillColor != 0) {
            if (fillPaint == null) {
                fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(fillColor);
            }
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
        }
        canvas.drawPath(circlePath, strokePaint);
        if (text != null) {
            canvas.drawText(text, centerX, AppWallCountView.getCenteredBaseline(textPaint, centerY), textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: the view asks for defaultSize plus padding in each
        // direction.
        setMeasuredDimension(defaultSize + getPaddingLeft() + getPaddingRight(),
                defaultSize + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped, and the geometry is rebuilt only when the size really changes.
        if (w <= 0 || h <= 0) return;
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w;
            viewHeight = h;
            // Left padding is the ring width. The path runs half that width inside the edge, so
            // the stroke stays inside the view, and the fill radius ends at the stroke's inner
            // edge. E.g. w = h = 100 and padding 8 give centre 50, path radius 46 and fill radius
            // 42.
            strokePaint.setStrokeWidth(getPaddingLeft());
            circlePath.reset();
            centerX = w / 2.f;
            centerY = h / 2.f;
            radius = Math.min(centerX, centerY) - getPaddingLeft();
            float pathRadius = Math.min(centerX, centerY) - getPaddingLeft() / 2.f;
            if (drawable != null) {
                drawable.setBounds(getPaddingStart(), getPaddingTop(), w - getPaddingEnd(),
                        h - getPaddingBottom());
            }
            circlePath.addCircle(centerX, centerY, pathRadius, Path.Direction.CW);

            if (colors != null && colors.length > 1) {
                SweepGradient gradient = new SweepGradient(centerX, centerY, colors, null);
                this.shader = gradient;
                strokePaint.setShader(gradient);
            } else {
                strokePaint.setShader(null);
                strokePaint.setColor(colors != null && colors.length > 0 ? colors[0] : this.fillColor);
            }
            // The text is fitted here because the fit depends on getWidth(), which is known only
            // after layout.
            adjustTextSize();   // 调整textView的字体大小，防止超出父控件
        }
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
