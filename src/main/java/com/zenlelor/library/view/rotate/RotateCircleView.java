/*
 * Draws a rotary knob: a thumb drawable turned to match progress, surrounded by a fan of tick
 * drawables that light up as far as the progress reaches. onSizeChanged sets unitSize, dotBounds
 * and circleBounds, and both drawing and updateAngle read them, so size must be set before the
 * first draw or touch. Progress 0..100 maps onto a 240-degree sweep. The base class's touch
 * handling calls updateAngle, which turns the finger's sweep around the circle center into a
 * progress change.
 */
package com.zenlelor.library.view.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import util.ColorStates;

public class RotateCircleView extends RotateViewBase
{
    /**
     * Square holding the thumb, centered across the view and pushed below one tick-plus-spacing
     * row; its center is the pivot for the thumb, every tick and touch angles.
     */
    private final Rect circleBounds = new Rect();
    /**
     * One tick's rest rectangle, just left of the circle at its vertical center; every tick is
     * drawn here after the canvas is rotated about the circle center.
     */
    private final Rect dotBounds = new Rect();
    /**
     * Side of a tick: one thirteenth of the smaller content dimension.
     */
    private int unitSize;

    public RotateCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawTicks(Canvas canvas) {
        float centerX = this.circleBounds.centerX();
        float centerY = this.circleBounds.centerY();
        // Example: progress 50 gives 120 degrees, progress 100 gives 240.
        float progressAngle = (this.progress * 240.0f) / 100.0f;
        // 17 ticks at 15-degree steps cover 0..240 degrees, so tick 16 sits at exactly 240.
        for (int i = 0; i < 17; i++) {
            float tickAngle = i * 15.0f;
            canvas.save();
            // Starting from the rest spot at 9 o'clock, offsets run from -30 to 210 degrees
            // clockwise, so the ticks sweep from lower left over the top to lower right.
            canvas.rotate(tickAngle - 30.0f, centerX, centerY);
            // Progress 0 lights no tick, even tick 0 whose angle equals 0. At progress 50 (120
            // degrees), ticks 0..8 are lit; when disabled, those get the disabled color instead.
            if (!isEnabled() && tickAngle <= progressAngle && progressAngle != 0.0f) {
                this.tickDrawable.setState(ColorStates.stateDisabled);
                this.tickDrawable.setColorFilter(this.disabledColor, PorterDuff.Mode.SRC_ATOP);
            } else if (progressAngle == 0.0f || tickAngle > progressAngle) {
                this.tickDrawable.setState(ColorStates.stateDefault);
                this.tickDrawable.setColorFilter(this.trackColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                this.tickDrawable.setState(ColorStates.stateSelected);
                this.tickDrawable.setColorFilter(this.progressColor, PorterDuff.Mode.SRC_ATOP);
            }
            // The one shared tick drawable is re-bounded and re-tinted for each tick before
            // drawing.
            this.tickDrawable.setBounds(this.dotBounds);
            this.tickDrawable.draw(canvas);
            // Undoes this tick's rotation so the next one rotates from the unrotated canvas.
            canvas.restore();
        }
    }

    private void drawThumb(Canvas canvas) {
        float progressAngle = (this.progress * 240.0f) / 100.0f;
        float centerX = this.circleBounds.centerX();
        float centerY = this.circleBounds.centerY();
        canvas.save();
        // The thumb is upright at progress 50 (120 - 120 = 0), turned -120 degrees at 0 and +120
        // at 100.
        canvas.rotate(progressAngle - 120.0f, centerX, centerY);
        if (this.thumbDrawable != null) {
            this.thumbDrawable.setState(isEnabled() ? ColorStates.stateDefault : ColorStates.stateDisabled);
            this.thumbDrawable.setBounds(this.circleBounds);
            this.thumbDrawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    protected boolean updateAngle(float x, float y) {
        float centerX = this.circleBounds.centerX();
        float centerY = this.circleBounds.centerY();
        // The signed sweep from the last anchor to (x, y) scales so 180 degrees equals 100 steps.
        // For example, 27 degrees gives +15. The int cast truncates, so sweeps under 1.8 degrees
        // add nothing. The result is clamped to 0..100.
        int newProgress = Math.min(Math.max(0, this.progress + ((int) ((super.computeAngle(centerX, centerY, this.touchX, this.touchY, x, y) / 180.0f) * 100.0f))), 100);
        // Returning false tells the caller to skip the redraw and listener and to keep the old
        // anchor, so small moves add up.
        if (newProgress == this.progress) {
            return false;
        }
        this.progress = newProgress;
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Ticks are drawn after the thumb, so they sit on top where the two overlap.
        super.draw(canvas);
        drawThumb(canvas);
        drawTicks(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This reads the measured size left from the previous pass, because super.onMeasure has
        // not run yet.
        this.unitSize = Math.min((getMeasuredWidth() - getPaddingLeft()) - getPaddingRight(), (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom()) / 13;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        Drawable drawable = this.thumbDrawable;
        // Under AT_MOST the width leaves room for a tick and spacing on both sides of the thumb,
        // capped at the limit.
        if (mode == MeasureSpec.AT_MOST && drawable != null) {
            int intrinsicWidth = ((this.unitSize + this.spacing) * 2) + drawable.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight();
            int size = MeasureSpec.getSize(widthMeasureSpec);
            // Example: thumb 200 wide, unit 10, spacing 6, no padding gives 232; a limit of 300
            // keeps 232, and a limit of 180 gives 180.
            if (size <= 0 || intrinsicWidth <= size) {
                size = intrinsicWidth;
            }
            // An EXACTLY spec makes the View default measurement take this size as given.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && drawable != null) {
            // Height adds only one tick-plus-spacing row, above the thumb, capped at a positive
            // limit.
            int intrinsicHeight = this.unitSize + this.spacing + drawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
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
        int contentWidth = (w - getPaddingLeft()) - getPaddingRight();
        int contentHeight = (h - getPaddingTop()) - getPaddingBottom();
        // Recomputed from the final size, which replaces the value estimated in onMeasure.
        this.unitSize = Math.min(contentWidth, contentHeight) / 13;
        this.dotBounds.set(0, 0, this.unitSize, this.unitSize);
        // Example: 260x260 content, unit 20, spacing 6 gives min(260 - 52, 260 - 26) = 208.
        int circleSize = Math.min(contentWidth - ((this.dotBounds.width() + this.spacing) * 2), contentHeight - (this.dotBounds.width() + this.spacing));
        this.circleBounds.set(0, 0, circleSize, circleSize);
        // Centers on the full view width, not the padded content area.
        int left = (w / 2) - (circleSize / 2);
        // Centers the circle in the height left below the tick row, then shifts it down past the
        // top padding and that row. Continuing the example: (234 - 208) / 2 + 0 + 26 = 39.
        int top = (((contentHeight - (this.dotBounds.width() + this.spacing)) - circleSize) / 2) + getPaddingTop() + this.dotBounds.width() + this.spacing;
        this.circleBounds.offsetTo(left, top);
        this.dotBounds.offsetTo((this.circleBounds.left - this.spacing) - this.dotBounds.width(), this.circleBounds.centerY() - (this.dotBounds.height() / 2));
    }
}
