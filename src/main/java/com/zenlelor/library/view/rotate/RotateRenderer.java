/*
 * A base class that draws a round dial and turns finger drags around its centre into a progress
 * value from 0 to 100. Subclasses supply draw, measure and layout, and fill bounds, whose centre
 * is the pivot for every angle. onTouch drives the rest: ACTION_DOWN sets an anchor point, and
 * each move adds the signed angle from the anchor to the finger onto progress. The anchor moves
 * only when progress actually changes. The owning RotateView's listener and toast hear of press
 * and value changes, and on a disabled view a tap or vertical swipe can call the tips listener
 * instead.
 */
package com.zenlelor.library.view.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.core.RotateToast;

import app.rotate.RotateListener;

import app.theme.Theme;
import app.theme.ThemeManager;

import tips.TipsListener;

import util.ColorStates;

public abstract class RotateRenderer {
    /**
     * Starts empty, so its centre is (0,0) until a subclass fills it.
     */
    protected Rect bounds;

    protected int[] gradientColors;

    protected boolean pressed;
    protected int progress;
    /**
     * Anchor of the current drag step; angles are measured from here.
     */
    protected float touchX;
    protected float touchY;

    protected int thumbSize;
    protected int strokeWidth;

    protected int trackColor;
    protected int disabledColor;
    protected int progressColor;

    protected Drawable primaryDrawable;
    protected Drawable secondaryDrawable;
    /**
     * Scratch vectors that computeAngle overwrites on every call.
     */
    protected PointF startVector;
    protected PointF endVector;
    private float downX;
    private float downY;
    /**
     * Replaced in the constructor by the device's scaled touch slop.
     */
    private int touchSlop = 50;
    private boolean tipsEnabled = false;
    /**
     * Recomputed on each move; it is true once the finger has gone further vertically than
     * horizontally and past the touch slop.
     */
    private boolean scrolling = false;
    private TipsListener tipsListener;

    public RotateRenderer(Context context, int strokeWidth, int thumbSize, Drawable primaryDrawable, Drawable secondaryDrawable,
                          int trackColor, int disabledColor, int progressColor, int[] gradientColors) {
        //用于判断触摸模式
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bounds = new Rect();
        startVector = new PointF();
        endVector = new PointF();

        this.strokeWidth = strokeWidth;
        this.thumbSize = thumbSize;
        this.primaryDrawable = primaryDrawable;
        this.secondaryDrawable = secondaryDrawable;

        this.trackColor = trackColor;
        this.disabledColor = disabledColor;
        this.progressColor = progressColor;
        this.gradientColors = gradientColors;
    }

    public abstract void draw(Canvas canvas, boolean isEnabled);

    public abstract int[] measure(int widthMeasureSpec, int heightMeasureSpec, int measuredWidth, int measuredHeight, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);

    public abstract void layout(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);

    /**
     * Returns the angle in degrees, between -180 and 180, from the vector pivot→start to the
     * vector pivot→end. With screen y pointing down, a positive cross product means clockwise.
     * Example: with the pivot at (0,0), start at (1,0) and end at (0,1), the cross product is 1
     * and the result is +90, so turning clockwise raises progress.
     */
    private float computeAngle(float px, float py, float sx, float sy, float ex, float ey) {
        final float vsx = sx - px;
        final float vex = ex - px;

        final float vsy = sy - py;
        final float vey = ey - py;

        float len = (float) Math.sqrt(vsx * vsx + vsy * vsy) * (float) Math.sqrt(vex * vex + vey * vey);

        // If either point sits on the pivot, there is no direction. Then -180 is returned, which
        // updateProgress turns into -100.
        if (len == 0) {
            return -180;
        }

        // Rounding can put the cosine just past -1 or 1, where acos gives NaN.
        float angle = (float) Math.toDegrees((float) Math.acos(Math.max(-1, Math.min(1, (vsx * vex + vsy * vey) / len))));
        startVector.set(vsx, vsy);
        endVector.set(vex, vey);
        float crossProduct = startVector.x * endVector.y - startVector.y * endVector.x; // 计算叉积
        return crossProduct < 0 ? -angle : angle;
    }

    /**
     * @param x 点击处的X坐标
     * @param y 点击处的Y坐标
     * @return 进度是否改变
     */
    private boolean updateProgress(final float x, final float y) {
        // Half a turn is worth 100. A 45° clockwise drag gives 45 / 180 × 100 = 25. The int cast
        // truncates, so a step under 1.8° adds nothing.
        float angle = computeAngle(bounds.centerX(), bounds.centerY(), touchX, touchY, x, y);
        //由角度转换为百分比
        angle = angle / (180);
        int newProgress = progress + (int) (angle * 100);
        // The result is clamped to 0..100. From 90, a +25 step stops at 100.
        if (newProgress < 0) {
            newProgress = 0;
        }
        if (newProgress > 100) {
            newProgress = 100;
        }

        boolean isChange = false;
        if (newProgress != progress) {
            progress = newProgress;
            isChange = true;
        }
        return isChange;
    }

    public boolean isPressed() {
        return pressed;
    }

    /**
     * Whether the view is enabled wins over isPressed. A redraw is posted only when there is a
     * primary drawable.
     */
    public void updateDrawableState(boolean isPressed, RotateView view) {
        if (primaryDrawable != null) {
            if (!view.isEnabled()) {
                primaryDrawable.setState(ColorStates.stateDisabled);
            } else {
                primaryDrawable.setState(isPressed ? ColorStates.statePressed : ColorStates.stateEnabled);
            }
            view.postInvalidate();
        }
    }

    /**
     * Returns true for every action except ACTION_UP or ACTION_CANCEL on a disabled view, which
     * returns false.
     */
    public boolean onTouch(final MotionEvent event, RotateView view) {
        final RotateListener listener = view.getOnRotateChangedListener();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded even when the view is disabled, so the tap and swipe
                // test on release still works.
                downX = event.getX();
                downY = event.getY();
                scrolling = false;
                if (!view.isEnabled()) {
                    return true;
                }
                pressed = true;
                touchX = event.getX();
                touchY = event.getY();
                updateDrawableState(true, view);
                // Keeps a scrolling parent from taking over the drag.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (listener == null) {
                    return true;
                }
                listener.onRotateStateChanged(view, true);
                showToast(view);
                return true;

            case MotionEvent.ACTION_MOVE:
                float absX = Math.abs(event.getX() - downX);
                float absY = Math.abs(event.getY() - downY);
                scrolling = absY > absX && absY > touchSlop;

                if (!view.isEnabled()) {
                    return true;
                }
                if (updateProgress(event.getX(), event.getY())) {
                    // Because the anchor moves only on a change, small moves build up against the
                    // old anchor until they add up to a whole step.
                    touchX = event.getX();
                    touchY = event.getY();
                    view.postInvalidate();
                    if (listener != null) {
                        listener.onRotateValueChanged(view, progress);
                        showToast(view);
                    }
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!view.isEnabled()) {
                    // On a disabled view, tips are shown for a vertical swipe past the slop, or
                    // for a tap that moved less than 10 px on both axes.
                    if (tipsEnabled && tipsListener != null && (scrolling || ((Math.abs(event.getX() - downX) < 10) && (Math.abs(event.getY() - downY) < 10)))) {
                        tipsListener.showTips();
                    }
                } else {
                    pressed = false;
                    // A lifted finger's final position is a last move and is reported as one; a
                    // cancelled gesture keeps the progress the moves gave.
                    if (event.getAction() == MotionEvent.ACTION_UP && updateProgress(event.getX(), event.getY()) && listener != null) {
                        listener.onRotateValueChanged(view, progress);
                    }
                    updateDrawableState(false, view);
                    view.getParent().requestDisallowInterceptTouchEvent(false);

                    //隐藏Toast
                    view.getCustomToast().hide();

                    if (listener != null) {
                        listener.onRotateStateChanged(view, false);
                    }
                    return true;
                }
                return false;
        }
        return true;
    }

    public void setTipsEnabled(boolean enabled) {
        tipsEnabled = enabled;
    }

    public void setProgressValue(final int value, RotateView view) {
        // There is no clamping here; setProgressAnimation clamps its own targets.
        int round = Math.round((float) value);
        if (round != progress) {
            progress = round;
            view.invalidate();
        }
    }

    public void setTipsListener(TipsListener listener) {
        tipsListener = listener;
    }

    /**
     * The background is reset to the current theme's status bar colour before each show, so it
     * follows theme changes.
     */
    public void showToast(RotateView view) {
        RotateToast toast = view.getCustomToast();
        if (toast != null) {
            Theme currentTheme = ThemeManager.getInstance().getCurrentTheme();
            toast.setBackgroundColor(currentTheme.getStatusBarColor());
            toast.refresh();
            toast.show();
        }
    }
}
