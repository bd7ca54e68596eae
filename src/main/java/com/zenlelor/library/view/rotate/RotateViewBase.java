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

public class RotateViewBase extends View
{
    /**
     * Subclasses keep progress within 0..100.
     */
    protected int progress;
    protected boolean touching;
    protected float touchX;
    protected float touchY;
    private OnRotateChangedListener listener;
    private final PointF startVector = new PointF();
    private final PointF endVector = new PointF();
    protected int strokeWidth;
    protected int spacing;
    protected Drawable thumbDrawable;
    protected Drawable tickDrawable;
    protected int trackColor;
    protected int disabledColor;
    protected int progressColor;
    protected int[] gradientColors;

    public RotateViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray obtainAttributes = context.getResources().obtainAttributes(attrs, RotateStyleable.RotateView);
        if (obtainAttributes != null) {
            this.strokeWidth = obtainAttributes.getDimensionPixelSize(2, 10);
            this.spacing = obtainAttributes.getDimensionPixelSize(3, 6);
            this.thumbDrawable = obtainAttributes.getDrawable(1);
            this.tickDrawable = obtainAttributes.getDrawable(0);
            this.trackColor = obtainAttributes.getColor(5, -14080463);
            this.disabledColor = obtainAttributes.getColor(6, -14080463);
            this.progressColor = obtainAttributes.getColor(4, -14080463);
            this.gradientColors = parseColors(obtainAttributes.getString(7));
            obtainAttributes.recycle();
        }
        // Theme values replace the thumb and all three colors read from XML. Only strokeWidth,
        // spacing, tickDrawable and gradientColors keep their attribute values.
        BaseColorTheme currentTheme = ColorThemeManager.instance().getCurrentTheme();
        this.thumbDrawable = currentTheme.getExtraBackground(context);
        this.trackColor = currentTheme.getDarkBarColor();
        this.progressColor = currentTheme.getThemeColor();
        this.disabledColor = ColorThemeManager.instance().getDisabledColor();
    }

    /**
     * Takes a comma-separated list such as "#ff0000,#00ff00" and gives two colors. Spaces around
     * entries make Color.parseColor throw. Any bad entry, or empty input, yields null.
     */
    private int[] parseColors(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                String[] split = str.split(",");
                int[] iArr = new int[split.length];
                for (int i = 0; i < split.length; i++) {
                    iArr[i] = Color.parseColor(split[i]);
                }
                return iArr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the signed angle in degrees (-180..180) from the center→(f3,f4) vector to the
     * center→(f5,f6) vector. It is positive when the turn is clockwise on screen (y grows
     * downward). If either point coincides with the center, it returns -180.
     */
    protected float computeAngle(float f, float f2, float f3, float f4, float f5, float f6) {
        float f7;
        float f8 = f3 - f;
        float f9 = f5 - f;
        float f10 = f4 - f2;
        float f11 = f6 - f2;
        float sqrt = (float) Math.sqrt((double) ((f8 * f8) + (f10 * f10)));
        float sqrt2 = (float) Math.sqrt((double) ((f9 * f9) + (f11 * f11)));
        if (sqrt * sqrt2 == 0.0f) {
            f7 = -180.0f;
        } else {
            // Rounding can put the cosine just past -1 or 1, where acos gives NaN.
            f7 = (float) Math.toDegrees((double) ((float) Math.acos((double) Math.max(-1.0f, Math.min(1.0f, ((f8 * f9) + (f10 * f11)) / (sqrt * sqrt2))))));
            // These reused fields avoid allocating on every move event.
            this.startVector.set(f8, f10);
            this.endVector.set(f9, f11);
            if ((this.startVector.x * this.endVector.y) - (this.startVector.y * this.endVector.x) < 0.0f) {
                f7 = -f7;
            }
        }
        return f7;
    }

    protected boolean updateAngle(float f, float f2) {
        return false;
    }

    @Override
    public boolean isPressed() {
        return this.touching;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        // The raw action is compared: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL. Pointer actions with index
        // bits fall through to the plain "return true".
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                this.touching = false;
                updateAngle(motionEvent.getX(), motionEvent.getY());
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            } else if (action != 2) {
                return true;
            } else {
                if (updateAngle(motionEvent.getX(), motionEvent.getY())) {
                    // The anchor moves only when progress actually changes, so many tiny moves add
                    // up until they cross a step.
                    this.touchX = motionEvent.getX();
                    this.touchY = motionEvent.getY();
                    postInvalidate();
                    OnRotateChangedListener onRotateChangedListener = this.listener;
                    if (onRotateChangedListener != null) {
                        onRotateChangedListener.onRotateChanged(this, this.progress);
                    }
                }
                return true;
            }
        } else {
            this.touching = true;
            this.touchX = motionEvent.getX();
            this.touchY = motionEvent.getY();
            // Stops a scrolling parent from taking over the circular drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
    }

    public void setOnRotateChangedListener(OnRotateChangedListener onRotateChangedListener) {
        this.listener = onRotateChangedListener;
    }

    /**
     * The value is stored unclamped, and the listener is not notified.
     */
    public void setProgress(int i) {
        int round = Math.round(((float) i) / 1.0f) * 1;
        if (round != this.progress) {
            this.progress = round;
            invalidate();
        }
    }

    /**
     * Only redraws, without a new layout, even if the new thumb drawable has another intrinsic
     * size.
     */
    public void setStyleType(BaseColorTheme baseColorTheme) {
        this.thumbDrawable = baseColorTheme.getExtraBackground(getContext());
        this.trackColor = baseColorTheme.getDarkBarColor();
        this.progressColor = baseColorTheme.getThemeColor();
        this.disabledColor = ColorThemeManager.instance().getDisabledColor();
        invalidate();
    }
}
