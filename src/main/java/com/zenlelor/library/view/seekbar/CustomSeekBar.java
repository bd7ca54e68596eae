/*
 * A horizontal step seek bar drawn by hand: a touch's x is mapped to a whole step,
 * setProgressInternal clamps and stores it and tells the SeekBarListener, and onDraw places the
 * thumb from that step. thumbRadius, trackLeft and trackRight derive the track from the current
 * size, so touch mapping and drawing share one geometry. Subclasses change drawTrack and the
 * protected colour fields.
 */
package com.zenlelor.library.view.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.seekbar.SeekBarListener;

/**
 * A horizontal seek bar of whole steps from 0 to android:max (default 100); a touch moves the
 * thumb to the nearest step.
 */
public class CustomSeekBar extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int trackColor = 0x33000000;
    protected int progressColor = 0xFF2196F3;
    protected int thumbColor = 0xFFFFFFFF;
    protected int thumbInnerColor = 0xFF2196F3;
    /**
     * Zero by default, which leaves out the inner circle.
     */
    protected float thumbInnerRatio;
    private int max;
    private int progress;
    private SeekBarListener listener;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max});
        // Kept at least 1 so onDraw never divides by zero.
        max = Math.max(1, a.getInt(0, 100));
        a.recycle();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgressInternal(progress, false);
    }

    public void setOnCustomSeekBarChangeListener(SeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws only on a real change, yet the listener hears every call, also when the value was
     * already current.
     */
    private void setProgressInternal(int value, boolean fromUser) {
        value = Math.max(0, Math.min(max, value));
        if (value != progress) {
            progress = value;
            invalidate();
        }
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    protected float thumbRadius() {
        // Half the padded height, so the thumb fills the view's inner height and the track is
        // inset by it on each side.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    protected float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    protected float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag; released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTo(event.getX());
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return false;
    }

    private void trackTo(float x) {
        float width = trackRight() - trackLeft();
        // With max 100 and a track from 20 to 220, x 120 gives fraction 0.5 and step 50; x 250
        // gives 115, clamped to 100. A track without width gives step 0.
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        setProgressInternal(Math.round(fraction * max), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + thumbRadius();
        // Step 50 of 100 on that track puts the thumb at 120.
        float thumbX = trackLeft() + (trackRight() - trackLeft()) * progress / max;
        drawTrack(canvas, trackLeft(), trackRight(), cy, thumbX);
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, cy, thumbRadius(), paint);
        if (thumbInnerRatio > 0) {
            paint.setColor(thumbInnerColor);
            canvas.drawCircle(thumbX, cy, thumbRadius() * thumbInnerRatio, paint);
        }
    }

    /** Draws the track from left to right and its filled part up to thumbX. */
    protected void drawTrack(Canvas canvas, float left, float right, float cy, float thumbX) {
        // Half thickness is a quarter of the thumb radius; the filled part is drawn over the full
        // track.
        float half = thumbRadius() / 4;
        paint.setColor(trackColor);
        canvas.drawRoundRect(left, cy - half, right, cy + half, half, half, paint);
        paint.setColor(progressColor);
        canvas.drawRoundRect(left, cy - half, thumbX, cy + half, half, half, paint);
    }
}
