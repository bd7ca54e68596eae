/*
 * Base for rotary knob views. The constructor reads styling attributes, then overwrites the thumb
 * and three colors from the current color theme. onTouchEvent turns drags into progress changes.
 * On move and up it calls updateAngle, which each subclass implements with computeAngle around its
 * own center. After a successful move it updates the touch anchor, requests a redraw and notifies
 * the listener. progress, the anchor and the styling fields are shared with subclasses for
 * drawing.
 */
package com.zenlelor.library.view.rotate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.res.attrs.RotateStyleable;
import com.zenlelor.library.model.color.BaseColorTheme;
import com.zenlelor.library.model.color.ColorThemeManager;
import sound.booster.virtualizer.equalizer.R;

public class RotateViewBase extends View
{
    /**
     * Touch updates are clamped to 0..100 by subclasses; setProgress stores its value unclamped.
     */
    protected int progress;
    /**
     * True from ACTION_DOWN until up or cancel; isPressed reports it.
     */
    protected boolean touching;
    /**
     * Anchor point: set on ACTION_DOWN and moved only after a touch changes progress; updateAngle
     * measures from here.
     */
    protected float touchX;
    protected float touchY;
    private OnRotateChangedListener listener;
    /**
     * Scratch vectors reused on each computeAngle call for the cross-product sign.
     */
    private final PointF startVector = new PointF();
    private final PointF endVector = new PointF();
    protected int strokeWidth;
    protected int spacing;
    protected Drawable thumbDrawable;
    protected Drawable tickDrawable;
    protected int trackColor;
    protected int disabledColor;
    protected int progressColor;
    /**
     * Null when the attribute is absent or any entry fails to parse.
     */
    protected int[] gradientColors;

    public RotateViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Resources.obtainAttributes reads only the values written on the XML element, without
        // theme or style resolution.
        TypedArray typedArray = context.getResources().obtainAttributes(attrs, RotateStyleable.RotateViewBase);
        if (typedArray != null) {
            // Falls back to 10 px stroke and 6 px spacing; the three colors share one fallback.
            this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RotateViewBase_knob2StrokeWidth, 10);
            this.spacing = typedArray.getDimensionPixelSize(R.styleable.RotateViewBase_knob3Spacing, 6);
            this.thumbDrawable = typedArray.getDrawable(R.styleable.RotateViewBase_knob1Thumb);
            this.tickDrawable = typedArray.getDrawable(R.styleable.RotateViewBase_knob0Tick);
            this.trackColor = typedArray.getColor(R.styleable.RotateViewBase_knob5TrackColor, -14080463);
            this.disabledColor = typedArray.getColor(R.styleable.RotateViewBase_knob6DisabledColor, -14080463);
            this.progressColor = typedArray.getColor(R.styleable.RotateViewBase_knob4ProgressColor, -14080463);
            this.gradientColors = parseColors(typedArray.getString(R.styleable.RotateViewBase_knob7GradientColors));
            typedArray.recycle();
        }
        // These theme values replace the thumb, track, progress and disabled colors read above.
        // Only strokeWidth, spacing, tickDrawable and gradientColors keep their XML values.
        BaseColorTheme currentTheme = ColorThemeManager.instance().getCurrentTheme();
        this.thumbDrawable = currentTheme.getExtraBackground(context);
        this.trackColor = currentTheme.getDarkBarColor();
        this.progressColor = currentTheme.getThemeColor();
        this.disabledColor = ColorThemeManager.instance().getDisabledColor();
    }

    /**
     * Splits on commas and parses each entry with Color.parseColor. Example: "#FF0000,#00FF00"
     * gives two colors, but "#FF0000, #00FF00" throws on the leading space and the whole result is
     * null. Empty or null text also gives null.
     */
    private int[] parseColors(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                String[] entries = text.split(",");
                int[] colors = new int[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    colors[i] = Color.parseColor(entries[i]);
                }
                return colors;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the signed angle in degrees (-180..180) from the center→(fromX,fromY) vector to the
     * center→(toX,toY) vector. It is positive when the turn is clockwise on screen (y grows
     * downward). If either point coincides with the center, it returns -180.
     */
    protected float computeAngle(float centerX, float centerY, float fromX, float fromY, float toX, float toY) {
        float angle;
        float fromDx = fromX - centerX;
        float toDx = toX - centerX;
        float fromDy = fromY - centerY;
        float toDy = toY - centerY;
        float fromLength = (float) Math.sqrt((fromDx * fromDx) + (fromDy * fromDy));
        float toLength = (float) Math.sqrt((toDx * toDx) + (toDy * toDy));
        if (fromLength * toLength == 0.0f) {
            angle = -180.0f;
        } else {
            // Rounding can put the cosine just past -1 or 1, where acos gives NaN.
            angle = (float) Math.toDegrees((float) Math.acos(Math.max(-1.0f, Math.min(1.0f, ((fromDx * toDx) + (fromDy * toDy)) / (fromLength * toLength)))));
            this.startVector.set(fromDx, fromDy);
            this.endVector.set(toDx, toDy);
            // Example: from (1, 0) to (0, 1) relative to the center, the cross product is 1,
            // giving +90, a clockwise quarter turn on screen.
            if ((this.startVector.x * this.endVector.y) - (this.startVector.y * this.endVector.x) < 0.0f) {
                angle = -angle;
            }
        }
        return angle;
    }

    /**
     * The base never changes progress on touch; subclasses override this, return true only when
     * progress changed.
     */
    protected boolean updateAngle(float x, float y) {
        return false;
    }

    @Override
    public boolean isPressed() {
        // Reports the drag state rather than the View's own pressed flag.
        return this.touching;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view declines the whole gesture.
        if (!isEnabled()) {
            return false;
        }
        // The raw action is compared, so pointer actions with index bits fall through to the
        // plain "return true".
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                this.touching = false;
                // The final point is applied to progress here; this branch neither requests a
                // redraw nor calls the listener.
                updateAngle(event.getX(), event.getY());
                // Lets ancestors intercept touches again once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            } else if (action != MotionEvent.ACTION_MOVE) {
                return true;
            } else {
                // The anchor moves only when progress changed, so motion below one step keeps
                // adding up from the old anchor.
                if (updateAngle(event.getX(), event.getY())) {
                    this.touchX = event.getX();
                    this.touchY = event.getY();
                    postInvalidate();
                    if (this.listener != null) {
                        this.listener.onRotateChanged(this, this.progress);
                    }
                }
                return true;
            }
        } else {
            this.touching = true;
            this.touchX = event.getX();
            this.touchY = event.getY();
            // Stops ancestors such as scroll containers from taking over the following moves.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
    }

    public void setOnRotateChangedListener(OnRotateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * No clamping here, and the listener is not called; a redraw is requested only when the value
     * differs.
     */
    public void setProgress(int value) {
        int round = Math.round((float) value);
        if (round != this.progress) {
            this.progress = round;
            invalidate();
        }
    }

    /**
     * Reapplies the same four theme values as the constructor, then redraws; stroke, spacing,
     * ticks and gradient stay as they were.
     */
    public void setStyleType(BaseColorTheme theme) {
        this.thumbDrawable = theme.getExtraBackground(getContext());
        this.trackColor = theme.getDarkBarColor();
        this.progressColor = theme.getThemeColor();
        this.disabledColor = ColorThemeManager.instance().getDisabledColor();
        invalidate();
    }
}
