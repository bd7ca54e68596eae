/*
 * Draws a rotary knob: a thumb drawable turned to match progress, wrapped by a 240-degree arc. A
 * track-colored full arc is drawn first, then a progress arc over it in gradient, solid or
 * disabled color. onSizeChanged sets arcBounds, the thumb square, and arcRect, the arc path grown
 * out from it. Drawing and updateAngle both rely on these. Touch is handled by the base class,
 * which calls updateAngle to turn the finger's sweep around the thumb center into progress.
 */
package com.zenlelor.library.view.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import util.ColorStates;

public class RotateLineView extends RotateViewBase
{
    /**
     * arcBounds grown by half the stroke plus spacing, so the stroke's inner edge stays exactly
     * spacing away from the thumb.
     */
    private final RectF arcRect;
    private final Rect arcBounds;
    /**
     * Shared by the track and progress arcs; its shader and color are reset before each arc.
     */
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RotateLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.arcPaint.setStrokeWidth(this.strokeWidth);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.arcBounds = new Rect();
        this.arcRect = new RectF();
    }

    private void drawProgressArc(Canvas canvas) {
        float progressAngle = (this.progress * 240.0f) / 100.0f;
        // A shader left from the previous progress arc would override setColor, so it is cleared
        // first.
        this.arcPaint.setShader(null);
        this.arcPaint.setColor(this.trackColor);
        // drawArc angles run clockwise from 3 o'clock; starting at -210 and sweeping 240 goes from
        // lower left over the top to lower right, matching the thumb's turn range.
        canvas.drawArc(this.arcRect, -210.0f, 240.0f, false, this.arcPaint);
        if (isEnabled()) {
            if (this.gradientColors != null) {
                setPaintShader(this.arcPaint);
            } else {
                this.arcPaint.setShader(null);
                this.arcPaint.setColor(this.progressColor);
            }
        } else {
            this.arcPaint.setShader(null);
            this.arcPaint.setColor(this.disabledColor);
        }
        // Same start as the track; the sweep grows with progress, for example 120 degrees at
        // progress 50.
        canvas.drawArc(this.arcRect, -210.0f, progressAngle, false, this.arcPaint);
    }

    private void drawThumb(Canvas canvas) {
        float progressAngle = (this.progress * 240.0f) / 100.0f;
        float centerX = this.arcBounds.centerX();
        float centerY = this.arcBounds.centerY();
        canvas.save();
        // The thumb is upright at progress 50, turned -120 degrees at 0 and +120 at 100.
        canvas.rotate(progressAngle - 120.0f, centerX, centerY);
        if (this.thumbDrawable != null) {
            this.thumbDrawable.setState(isEnabled() ? ColorStates.stateDefault : ColorStates.stateDisabled);
            this.thumbDrawable.setBounds(this.arcBounds);
            this.thumbDrawable.draw(canvas);
        }
        canvas.restore();
    }

    private void setPaintShader(Paint paint) {
        if (paint != null) {
            // With null positions the colors are spread evenly around a full turn starting at 3
            // o'clock. A new shader and matrix are built on each draw.
            SweepGradient sweepGradient = new SweepGradient(this.arcRect.centerX(), this.arcRect.centerY(), this.gradientColors, null);
            Matrix matrix = new Matrix();
            // A 90-degree turn moves the gradient's start to 6 o'clock, inside the arc's bottom
            // gap, so the colors run along the arc from its start.
            matrix.setRotate(90.0f, this.arcRect.centerX(), this.arcRect.centerY());
            sweepGradient.setLocalMatrix(matrix);
            paint.setShader(sweepGradient);
        }
    }

    @Override
    protected boolean updateAngle(float x, float y) {
        float centerX = this.arcBounds.centerX();
        float centerY = this.arcBounds.centerY();
        // Same mapping as the circle knob, pivoting on the thumb center: 180 degrees of sweep
        // equals 100 steps, truncated, clamped to 0..100.
        int newProgress = Math.min(Math.max(0, this.progress + ((int) ((super.computeAngle(centerX, centerY, this.touchX, this.touchY, x, y) / 180.0f) * 100.0f))), 100);
        if (newProgress == this.progress) {
            return false;
        }
        this.progress = newProgress;
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawThumb(canvas);
        // The arc is drawn after the thumb, so it lies on top where the two overlap.
        drawProgressArc(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = this.thumbDrawable;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && drawable != null) {
            // Width leaves a stroke plus spacing on each side of the thumb, then is capped at a
            // positive limit. Example: thumb 200, stroke 10, spacing 6, no padding gives 232.
            int intrinsicWidth = (this.strokeWidth + this.spacing) * 2 + drawable.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight();
            int size = MeasureSpec.getSize(widthMeasureSpec);
            if (size <= 0 || intrinsicWidth <= size) {
                size = intrinsicWidth;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && drawable != null) {
            // Height adds only one stroke plus spacing, above the thumb, capped at a positive
            // limit.
            int intrinsicHeight = this.strokeWidth + this.spacing + drawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (specHeight > 0 && intrinsicHeight > specHeight) {
                intrinsicHeight = specHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(intrinsicHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: 300x300, no padding, stroke 10, spacing 6 gives min(268, 284) = 268.
        int size = Math.min((w - getPaddingLeft()) - getPaddingRight() - ((this.strokeWidth + this.spacing) * 2), (h - getPaddingTop()) - getPaddingBottom() - (this.strokeWidth + this.spacing));
        this.arcBounds.set(0, 0, size, size);
        // Centers on the full width: 150 - 134 = 16 in the example.
        int left = (w / 2) - (size / 2);
        // Centers in the height left below one stroke-plus-spacing band, then shifts down past
        // padding and that band: (284 - 268) / 2 + 16 = 24.
        int top = (((((h - getPaddingTop()) - getPaddingBottom()) - (this.strokeWidth + this.spacing)) - size) / 2) + getPaddingTop() + this.strokeWidth + this.spacing;
        this.arcBounds.offsetTo(left, top);
        this.arcRect.set(this.arcBounds);
        float halfStroke = this.strokeWidth / 2.0f;
        float outset = -(halfStroke + this.spacing);
        // A negative inset grows the rectangle, by 11 on each side in the example.
        this.arcRect.inset(outset, outset);
    }
}
