/*
 * Circular seek bar that keeps progress as a fraction from 0 to 1 and draws it as an arc clockwise
 * from the top, with thumb and indicator drawables rotated to the progress angle. Dragging the
 * thumb turns finger motion around the arc centre into signed angle steps that are added to the
 * fraction. Behind the arc it can draw vertical bars clipped to the circle, whose heights are
 * interpolated by setRandomProgress and lowered by a posted runnable. On devices that
 * MusicPlayerUtils reports as arc devices, sizes and stroke widths are replaced by fixed values.
 */
package com.zenlelor.library.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.graphics.drawable.DrawableCompat;

import app.core.MusicPlayerUtils;
import app.core.RotateToast;
import app.ids.Styleable;
import app.theme.ThemeManager;

import java.util.Random;

import res.DrawableLoader;

import tips.TipsListener;

import util.ColorStates;
import util.ScreenUtil;

public class CircularSeekBar extends View {
    private int progressColor;
    private final PointF startVector;
    private final PointF endVector;
    private Drawable thumbDrawable;
    private Drawable indicatorDrawable;
    private ObjectAnimator animator;
    private int backgroundColor;
    private boolean dragging;
    private float progress;
    private final Rect thumbBounds;
    private final Rect bounds;
    private final RectF arcBounds;
    private final Path arcPath;
    protected RotateToast customToast;

    /**
     * Finds the thumb centre on the arc circle at the current angle, measured clockwise from the
     * top: x = cx + r·sin, y = cy − r·cos. E.g. progress 0.25 gives 90°, a centre r to the right
     * of cx at height cy. The hit box is a thumbSize square around that point, and the angle is
     * truncated to whole degrees.
     */
    private boolean isTouchingThumb(float x, float y) {
        int degrees = (int) (progress * 360);
        float thumbCenterY = (float) (arcBounds.centerY() - (arcBounds.width() / 2) * Math.cos(Math.toRadians(degrees)));
        float thumbCenterX = (float) (arcBounds.centerX() + (arcBounds.width() / 2) * Math.sin(Math.toRadians(degrees)));
        float minX = thumbCenterX - (thumbSize / 2f);
        float maxX = thumbCenterX + (thumbSize / 2f);
        float minY = thumbCenterY - (thumbSize / 2f);
        float maxY = thumbCenterY + (thumbSize / 2f);
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    private boolean visualizerEnabled;
    private boolean playing;
    /**
     * Tracks window attachment so updateVisualizerState can react to attach and detach.
     */
    private boolean attached;
    /**
     * When any of the four flags is off, it restarts the runnable that lowers the bars; when all
     * are on, it only removes pending runs.
     */
    private void updateVisualizerState() {
        if (!attached || !isEnabled() || !visualizerEnabled || !playing) {
            removeCallbacks(visualizerUpdater);
            post(visualizerUpdater);
        } else {
            removeCallbacks(visualizerUpdater);
        }
    }

    /**
     * Bars run left to right across the arc box, each rising from the box bottom by its barHeights
     * fraction of the box height; the clip trims them to the circle. save and restore undo the
     * clip before the arc is drawn.
     */
    private void drawVisualizer(Canvas canvas) {
        barPaint.setColor(visualizerColor);
        barPaint.setStrokeWidth(barWidth);
        canvas.save();
        canvas.clipPath(arcPath);
        float startX = arcBounds.left + barWidth / 2;
        float startY = arcBounds.bottom;
        for (int j = 0; j < visualizerBars; j++) {
            if (barHeights[j] > 0) {
                float x = startX + j * (barWidth + barSpacing);
                canvas.drawLine(x, startY, x, startY - arcBounds.height() * (barHeights[j]), barPaint);
            }
        }
        canvas.restore();
    }

    /**
     * Lowers each positive height by 0.05 and reschedules itself every 50 ms until all heights are
     * at or below zero; from 1.0 that takes about 20 runs, roughly one second.
     */
    private Runnable visualizerUpdater = new Runnable() {
        @Override
        public void run() {
            boolean allDown = true;
            for (int j = 0; j < barHeights.length; j++) {
                if (barHeights[j] > 0) {
                    barHeights[j] -= 0.05f;
                }
                // allDown stays true only while every height checked so far is at or below zero.
                if (allDown) allDown = barHeights[j] <= 0;
            }
            postInvalidate();
            if (!allDown) {
                postDelayed(visualizerUpdater, 50);
            }
        }
    };

    private void drawProgress(Canvas canvas) {
        // 计算进度角度
        int progressAngle = (int) (progress * 360);

        // The full track is drawn first and the progress arc over it, both starting at −90°, which
        // is the top.
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setColor(backgroundColor);
        canvas.drawArc(arcBounds, -90, 360, false, barPaint);

        // When disabled, the progress arc uses a fixed color instead of progressColor.
        barPaint.setColor(isEnabled() ? progressColor : 0xff808080);
        canvas.drawArc(arcBounds, -90, progressAngle, false, barPaint);

        canvas.save();
        // Thumb bounds sit at the top of the circle, so rotating the canvas about the centre moves
        // them to the progress angle; restore undoes the rotation.
        canvas.rotate(progressAngle, arcBounds.centerX(), arcBounds.centerY());
        if (thumbDrawable != null) {
            thumbDrawable.setBounds(thumbBounds);
            thumbDrawable.draw(canvas);
        }
        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds(thumbBounds);
            indicatorDrawable.setState(!isEnabled() ? ColorStates.stateDisabled : ColorStates.stateEnabled);
            indicatorDrawable.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * One stroke paint serves both the bars and the arcs, so each draw sets its width and color
     * first.
     */
    private final Paint barPaint;
    /**
     * All three arrays have visualizerBars entries, fixed at construction.
     */
    private final float[] barHeights;
    private final float[] baseHeights;
    private final float[] targetHeights;
    private float barWidth;
    private Random random;

    private boolean showEnableTips = false;
    private TipsListener enableTips;

    private int style;

    /**
     * Returns the signed angle in degrees between the two points as seen from the arc centre. acos
     * of the normalised dot product gives 0 to 180, and the sign of the 2D cross product makes
     * clockwise motion on screen positive. E.g. from (cx, cy − r) to (cx + r, cy): the dot product
     * is 0, giving 90°, and the cross product is 0·0 − (−r)·r = r² > 0, so the result is +90. A
     * point at the centre returns −180.
     */
    public float getAngleBetween(float fromX, float fromY, float toX, float toY) {
        float centerX = arcBounds.centerX();
        float centerY =  arcBounds.centerY();
        float fromDx =fromX - centerX;
        float fromDy = fromY - centerY;
        float toDx =toX - centerX;
        float toDy =toY - centerY;
        float magnitude1 = (float) Math.sqrt(fromDx * fromDx + fromDy * fromDy);
        float magnitude2 = (float) Math.sqrt(toDx * toDx + toDy * toDy);
        float magnitude = magnitude1 * magnitude2;
        if (magnitude == 0) return -180;
        float dotProduct = fromDx * toDx + fromDy * toDy;
        float angle = (float) Math.acos(dotProduct / magnitude);
        float angleInDegrees = (float) Math.toDegrees(angle);
        startVector.set(fromDx, fromDy);
        endVector.set(toDx, toDy);
        float crossProduct = startVector.x * endVector.y - startVector.y * endVector.x;
        return crossProduct < 0 ? -angleInDegrees : angleInDegrees;
    }

    public void setCustomToast(RotateToast customToast) {
        this.customToast = customToast;
        // The toast text takes the current theme color at once; setCustomToastColor can change it
        // later.
        customToast.setTextColor(ThemeManager.getInstance().getCurrentTheme().getThemeColor());
    }

    public void setShowEnableTips(TipsListener tips) {
        enableTips = tips;
    }

    private int thumbSize = 90;

    private float strokeWidth = 30;

    private int max = 100;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        startVector = new PointF();
        endVector = new PointF();
        thumbBounds = new Rect();
        bounds = new Rect();
        arcBounds = new RectF();
        arcPath = new Path();
        backgroundColor = 0xFF888888;
        progressColor = 0xFF00FF00;
        // Field initialisers have already run, so attributes override those defaults here.
        // visualizerBars must be read before the bar arrays are created below.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, Styleable.CircularSeekBar);
            style = array.getInt(Styleable.CircularSeekBar_style, 1);
            strokeWidth = array.getDimension(Styleable.CircularSeekBar_strokeWidth, strokeWidth);
            backgroundColor = array.getColor(Styleable.CircularSeekBar_backgroundColor, backgroundColor);
            progressColor = array.getColor(Styleable.CircularSeekBar_progressColor, progressColor);
            thumbSize = array.getDimensionPixelOffset(Styleable.CircularSeekBar_thumbSize, thumbSize);
            int resId = array.getResourceId(Styleable.CircularSeekBar_thumb, 0);
            if (resId != 0) {
                thumbDrawable = DrawableLoader.load(context, resId);
            }
            resId = array.getResourceId(Styleable.CircularSeekBar_indicator, 0);
            if (resId != 0) {
                indicatorDrawable = DrawableLoader.load(context, resId);
            }
            visualizerBars = array.getInt(Styleable.CircularSeekBar_visualizerBars, visualizerBars);
            visualizerColor = array.getColor(Styleable.CircularSeekBar_visualizerColor, visualizerColor);
            barSpacing = array.getDimensionPixelSize(Styleable.CircularSeekBar_barSpacing, barSpacing);
            animationDuration = array.getInt(Styleable.CircularSeekBar_animationDuration, animationDuration);
            max = array.getInteger(Styleable.CircularSeekBar_max, max);
            int progress = array.getInteger(Styleable.CircularSeekBar_progress, 0);
            array.recycle();
            // max is read before this call because setProgress divides by it.
            setProgress(progress);
        }

        // On arc devices, styles 1 and 2 replace stroke and thumb sizes with fixed pixel values,
        // overriding any attributes.
        if (MusicPlayerUtils.isArcDevice(context)) {
            if (style == 1) {
                strokeWidth = 8;
                thumbSize = 30;
            } else if (style == 2) {
                strokeWidth = 6;
                thumbSize = 30;
            }
        }

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.STROKE);
        barHeights = new float[visualizerBars];
        baseHeights = new float[visualizerBars];
        targetHeights = new float[visualizerBars];
        random = new Random();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        // Converts the fraction back to an integer, truncating: e.g. 0.333 with max 100 gives 33.
        return (int) (progress * max);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        updateVisualizerState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        updateVisualizerState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode() && isEnabled() && visualizerEnabled) {
            drawVisualizer(canvas);
        }
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // On arc devices the parent's specs are replaced by fixed sizes plus padding; style values
        // other than 1 and 2 measure to the padding alone.
        if (MusicPlayerUtils.isArcDevice(getContext())) {
            int width = getPaddingLeft() + getPaddingRight();
            int height = getPaddingTop() + getPaddingBottom();
            if (style == 1) {
                width += 164;
                height += 164;
            } else if(style == 2){
                if (MusicPlayerUtils.isLargeScreen(getContext())) {
                    width += 180;
                    height += 180;
                } else {
                    width += 140;
                    height += 140;
                }
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centres the largest square that fits inside the padding, then insets the arc box by half
        // the thumb so the thumb stays in view. E.g. 300×200 with no padding and thumbSize 40
        // gives a square at left 50, an arc box from 70 to 230 by 20 to 180, and radius 80.
        if (w > 0 && h > 0) {
            int width = w - getPaddingLeft() - getPaddingRight();
            int height = h - getPaddingTop() - getPaddingBottom();
            int size = Math.min(width, height);
            int left = getPaddingLeft() + (width - size) / 2;
            int top = getPaddingTop() + (height - size) / 2;
            bounds.set(left, top, left + size, top + size);
            arcBounds.set(bounds);
            arcBounds.inset(thumbSize / 2f, thumbSize / 2f);
            arcPath.reset();
            arcPath.addCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2, Path.Direction.CW);

            thumbBounds.set(0, 0, thumbSize, thumbSize);
            // Thumb bounds are placed at the top centre of the square, the zero-progress position.
            thumbBounds.offsetTo((int) (arcBounds.centerX() - thumbSize / 2), bounds.top);

            // Bars fill the arc box width with barSpacing gaps: e.g. width 160, 5 bars and spacing
            // 2 give (160 − 8) / 5 = 30.4.
            barWidth = (arcBounds.width() - (visualizerBars - 1) * barSpacing) / visualizerBars;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Tips show only when setIsShowEnableTips turned them on and a listener was set.
            if (showEnableTips && enableTips != null) {
                enableTips.showTips();
            }
            // 停用后让事件继续分发
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts on the thumb begins a drag, yet while enabled every
                // event is consumed because the method returns true.
                dragging = isTouchingThumb(event.getX(), event.getY());
                if (dragging) {
                    // 当触摸事件在Thumb上时，处理点击位置
                    touchPoint.set(event.getX(), event.getY());
                    notifyTrackingChanged(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Each move adds the angle swept since the last accepted point, as a fraction
                    // of a full turn. Steps of 0.005 (1.8°) or less are held back without moving
                    // touchPoint, so small moves add up until they pass. Clamping stops the value
                    // at 0 and 1 rather than wrapping.
                    float angle = getAngleBetween(touchPoint.x, touchPoint.y, event.getX(), event.getY());
                    float increment = angle / 360;
                    if (Math.abs(increment) > 0.005f) {
                        setProgressInternal(progress + increment, true);
                        touchPoint.set(event.getX(), event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    notifyTrackingChanged(false);
                    if (customToast != null) {
                        customToast.hide();
                    }
                }
                dragging = false;
                break;
        }
        return true;
    }

    public void setCustomToastColor(int textColor) {
        if (customToast != null) {
            customToast.setTextColor(textColor);
        }
    }

    public void setIsShowEnableTips(boolean showEnableTips) {
        this.showEnableTips = showEnableTips;
    }

    public void setOnCircleSeekBarChangeListener(OnCircleSeekBarChangeListener listener) {
    }

    public void setPlaying(boolean playing) {
        if (this.playing != playing) {
            this.playing = playing;
            updateVisualizerState();
        }
    }

    @Keep
    public void setProgress(int progress) {
        setProgressInternal(progress / (float)max, false);
    }

    /**
     * Cancels any running animation, clamps the target to 0 to max, and animates from the current
     * integer progress, so setProgress is called on each frame.
     */
    public void setProgressAnimation(int progress) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        animator = ObjectAnimator.ofInt(this,  "progress",new int[] {(int) (this.progress * max), progress});
        animator.setDuration(animationDuration);
        animator.start();
    }

    public void setProgressBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        postInvalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        // The visualizer takes the progress color's RGB with a fixed lower alpha.
        this.visualizerColor = Color.argb(0x59, Color.red(progressColor), Color.green(progressColor), Color.blue(progressColor));
        if (indicatorDrawable != null) {
            // The wrap lets a tint list apply, and the state set in drawProgress chooses which of
            // its two colors is shown.
            indicatorDrawable = DrawableCompat.wrap(indicatorDrawable);
            DrawableCompat.setTintList(indicatorDrawable, ColorStates.createTintList(progressColor, 0xFF808080));
        }
        postInvalidate();
    }

    public void setProgressWithoutAnimation(int progress) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setProgress(progress);
    }

    @Keep
    public void setRandomProgress(float progress) {
        for (int j = 0; j < barHeights.length; j++) {
            barHeights[j] = baseHeights[j] + (targetHeights[j] - baseHeights[j]) * progress;
        }
        postInvalidate();
    }

    public void setShowVisualizer(boolean showVisualizer) {
        if (this.visualizerEnabled != showVisualizer) {
            this.visualizerEnabled = showVisualizer;
            updateVisualizerState();
        }
    }

    private void notifyProgressChanged(boolean fromUser) {
    }

    private void notifyTrackingChanged(boolean starting) {
    }

    private void setProgressInternal(float progress, boolean fromUser) {
        // Clamps to 0 to 1 and redraws only on a real change, so setting the same value again does
        // nothing.
        if (progress > 1.0f) {
            progress = 1.0f;
        } else if (progress < 0) {
            progress = 0;
        }
        if (this.progress != progress) {
            this.progress = progress;
            postInvalidate();
            notifyProgressChanged(fromUser);
        }
    }

    /**
     * Last point that changed progress during a drag.
     */
    private final PointF touchPoint = new PointF();
    private int visualizerBars = 5;
    private int visualizerColor = 0x4D33B5E5;
    private int barSpacing = 2;
    private int animationDuration = 400;

    public interface OnCircleSeekBarChangeListener {

    }
}
