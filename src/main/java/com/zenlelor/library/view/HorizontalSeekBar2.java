/*
 * Draws a horizontal 0–1000 seek bar whose rounded track, progress segment and tinted thumb are
 * laid out in onSizeChanged from the bar thickness and thumb ratio. onMeasure fixes the height to
 * twice the thumb size plus padding, so it also derives the thumb size used during layout. A drag
 * starts only when the down lands near the thumb, and it moves progress by the pointer's relative
 * horizontal travel rather than its absolute position. Every change passes through
 * setProgressInternal, which clamps, recomputes the rectangles by calling onSizeChanged with the
 * current size and notifies the listener. Under RTL, progress grows from the right.
 */
package com.zenlelor.library.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.graphics.drawable.DrawableCompat;

import app.ids.DrawableIds;
import app.ids.Styleable;

import app.theme.Theme;
import app.theme.ThemeManager;

import res.DrawableLoader;

import util.ColorStates;
import util.ViewUtils;

public class HorizontalSeekBar2 extends View {

  /**
   * The interface Seek bar change listener.
   */
  public interface OnSeekBarChangeListener {
    /**
     * On progress changed.
     *
     * @param seekBar  the seek bar
     * @param progress the progress
     * @param fromUser the from user
     */
    void onProgressChanged(HorizontalSeekBar2 seekBar, int progress, boolean fromUser);

    /**
     * On start tracking touch.
     *
     * @param seekBar the seek bar
     */
    void onStartTrackingTouch(HorizontalSeekBar2 seekBar);

    /**
     * On stop tracking touch.
     *
     * @param seekBar the seek bar
     */
    void onStopTrackingTouch(HorizontalSeekBar2 seekBar);
  }



  public int trackColor;

  public int thumbColor;

  public int disabledColor; // 999999

  public int thumbSize;

  public float ratio;


  public int barThickness; //进度条厚度

  public Drawable thumbDrawable;


  private int progress;


  private Paint paint;

  public Rect thumbRect = new Rect();

  public RectF barRect = new RectF();

  public RectF progressRect = new RectF();

  private OnSeekBarChangeListener listener;

  private boolean touching;


  /**
   * With 1000 steps, one progress unit is a thousandth of the bar's width.
   */
  private final int maxProgress = 1000; //最大进度

  private ObjectAnimator progressAnimator;

  /**
   * The last pointer position that produced a progress step during the current drag.
   */
  private final PointF touchPoint = new PointF();


  /**
   * Instantiates a new Horizontal seek bar.
   *
   * @param context the context
   * @param attrs   the attrs
   */
  public HorizontalSeekBar2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Instantiates a new Horizontal seek bar.
   *
   * @param context  the context
   * @param attrs    the attrs
   * @param defStyle the def style
   */
  public HorizontalSeekBar2(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs);
  }

  /**
   * Gets max.
   *
   * @return the max
   */
  public int getMax() {
    return maxProgress;
  }

  /**
   * Gets progress.
   *
   * @return the progress
   */
  public int getProgress() {
    return progress;
  }


  @Override
  public boolean isPressed() {
    return touching;
  }


  @Override
  protected void onDraw(Canvas canvas) {
    drawTrack(canvas);
    drawProgress(canvas);
    drawThumb(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec));

    // thumbSize is recomputed on every measure. With the default 12 px thickness and ratio 2.2 it
    // is 26 (truncated from 26.4), making the height padding + 52.
    thumbSize = (int) (barThickness * ratio);
    int defaultHeight = getPaddingTop()
            + getPaddingBottom() + thumbSize * 2;
    // Width follows the parent's spec, but height is forced to exactly defaultHeight, whatever
    // heightMeasureSpec asked for.
    super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                    MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY));
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // barRect
    float left = thumbSize / 2f + getPaddingLeft();
    // The bar is inset by half a thumb plus padding and shortened by a whole thumb, so a thumb
    // centred on either end stays within the content. It is also centred vertically in the padded
    // height.
    float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - barThickness) / 2f;
    barRect.set(0, 0, w - getPaddingLeft() - getPaddingRight() - thumbSize, barThickness);
    barRect.offsetTo(left, top);

    // progressRect
    float fraction = progress / (float) maxProgress;
    // Progress trims the bar's moving end. For example, progress 250 on a 500 px bar starting at x
    // = 13 gives an LTR right edge of 13 + 125 = 138, or an RTL left edge of 513 - 125 = 388.
    progressRect.set(barRect);
    boolean isLayoutRtl = ViewUtils.isRtl(this);
    if(isLayoutRtl) { // RTL 进度从右到左
      progressRect.left = barRect.right - barRect.width() * fraction;
      progressRect.right = barRect.right;
    }else { // LTR 进度从左到右
      progressRect.right = (int) (barRect.left + barRect.width() * fraction);
    }

    // thumbRect
    thumbRect.set(0, 0, thumbSize, thumbSize);

    // The thumb is centred on that end; with thumbSize 26 and an end at 138, its left edge is 125.
    int thumbLeft;
    if(isLayoutRtl) { // RTL
      thumbLeft = (int) (progressRect.left - thumbSize / 2f);
    } else { // LTR
      thumbLeft = (int) (progressRect.right - thumbSize / 2f);
    }
    int thumbTop = (int) (getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - thumbSize) / 2f);
    thumbRect.offset(thumbLeft, thumbTop);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Only a down inside the thumb enlarged by half its size on every side starts a drag; for
        // a 26 px thumb that is a 52 px square.
        touching = isTouchOnThumb(event);
        if (touching) {
          touchPoint.set(event.getX(), event.getY());

          if (listener != null) {
            listener.onStartTrackingTouch(this);
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (touching) {
          // Progress moves by the travel since the last accepted point. The point only advances
          // when a step was made, so slow movement below one step accumulates instead of being
          // lost.
          if(updateProgressFromTouch(event.getX() - touchPoint.x, event.getY() - touchPoint.y)) {
            touchPoint.set(event.getX(), event.getY());
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // onStopTrackingTouch answers only a down that started a drag.
        boolean tracking = touching;
        touching = false;
        invalidate();

        if (tracking && listener != null) {
          listener.onStopTrackingTouch(this);
        }
      default:
        break;
    }
    return true;
  }

  /**
   * Set on seek bar change listener.
   *
   * @param listener the listener
   */
  public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
    this.listener = listener;
  }

  /**
   * Set progress.
   *
   * @param progress the progress
   */
  @Keep
  public void setProgress(int progress) {
    if (progress < 0) {
      progress = 0;
    }
    if (progress > maxProgress) {
      progress = maxProgress;
    }
    // Clamping before the comparison makes 1500 a no-op when progress is already 1000; changes
    // made here report fromUser false.
    if (this.progress != progress) {
      setProgressInternal(progress, false);
    }
  }

  /**
   * Set progress with animation.
   *
   * @param progress the progress
   */
  public void setProgressAnimation(int progress) {
    if (progressAnimator != null) {
      progressAnimator.cancel();
      progressAnimator = null;
    }
    if (progress < 0) {
      progress = 0;
    }
    if (progress > maxProgress) {
      progress = maxProgress;
    }
    if (this.progress != progress) {
      // Animates through setProgress by reflection, hence @Keep, over 1200 ms from the current
      // value; any earlier animation was already cancelled above.
      progressAnimator = ObjectAnimator.ofInt(this, "progress", getProgress(), progress);
      progressAnimator.setDuration(1200);
      progressAnimator.start();
    }
  }


  /**
   * Draw track.
   *
   * @param canvas the canvas
   */
  private void drawTrack(Canvas canvas) {
    paint.setColor(trackColor);
    canvas.drawRoundRect(barRect, barThickness / 2f, barThickness / 2f, paint);
  }

  /**
   * Draw progress.
   *
   * @param canvas the canvas
   */
  private void drawProgress(Canvas canvas) {
    if (progress <= 0) {
      return;
    }

    // Enabled progress shares the thumb colour; disabled progress uses the fixed disabledColor.
    paint.setColor(isEnabled() ? thumbColor : disabledColor);
    canvas.drawRoundRect(progressRect, barThickness / 2f, barThickness / 2f, paint);
  }

  /**
   * Draw thumb.
   *
   * @param canvas the canvas
   */
  private void drawThumb(Canvas canvas) {
    if (thumbDrawable != null) {
      canvas.save();
      thumbDrawable.setBounds(thumbRect);
      thumbDrawable.setState(isEnabled() ? ColorStates.stateEnabled : ColorStates.stateDisabled);
      // The tint is reapplied on every draw so it follows the enabled state.
      DrawableCompat.setTintList(thumbDrawable,
                      ColorStateList.valueOf(isEnabled() ? thumbColor : disabledColor));
      thumbDrawable.draw(canvas);
      canvas.restore();
    }
  }

  /**
   * 更新进度数值
   */
  public void setProgressInternal(int progress, boolean fromUser) {
    int newProgress = progress;
    if (newProgress < 0) {
      newProgress = 0;
    }
    if (newProgress > maxProgress) {
      newProgress = maxProgress;
    }
    if (this.progress != newProgress) {
      this.progress = newProgress;
      // Reuses onSizeChanged with the current size to recompute the progress and thumb rectangles;
      // that method does not read the old-size arguments.
      onSizeChanged(getWidth(), getHeight(), 0, 0);
      invalidate();

      if (listener != null) {
        listener.onProgressChanged(this, newProgress, fromUser);
      }
    }
  }


  private boolean updateProgressFromTouch(float deltaX, float deltaY) {
    // 按水平位移折算进度增量
    int delta = (int) (deltaX * maxProgress / barRect.width());
    if(ViewUtils.isRtl(this)) {
      delta = -delta;
    }
    if (delta != 0) {
      setProgressInternal(progress + delta, true);
      return true;
    }
    return false;
  }

  private boolean isTouchOnThumb(MotionEvent event) {
    return event.getX() >= thumbRect.left - thumbRect.width() / 2f
        && event.getX() <= thumbRect.right + thumbRect.width() / 2f
        && event.getY() >= thumbRect.top - thumbRect.height() / 2f
        && event.getY() <= thumbRect.bottom + thumbRect.height() / 2f;
  }


  private void initAttributes(Context context, AttributeSet attrs) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);

    // Resources.obtainAttributes applies no theme or default style; missing values fall back to 12
    // px thickness and ratio 2.2.
    TypedArray ta = context.getResources().obtainAttributes(attrs, Styleable.HorizontalSeekBar2);
    if(ta != null) {
      barThickness = ta.getDimensionPixelSize(Styleable.HorizontalSeekBar2_barThickness, 12);
      ratio = ta.getFloat(Styleable.HorizontalSeekBar2_ratio, 2.2f);
      ta.recycle();
    }

    Drawable drawable = DrawableLoader.load(context, DrawableIds.thumb);
    if(drawable != null) {
      // Wrapping and mutating gives this view its own drawable state, so tinting it does not
      // change other users of the same resource.
      thumbDrawable = DrawableCompat.wrap(drawable).mutate();
    }

    initColors();
  }

  /**
   * Only the thumb and progress colour comes from the current theme; the track and disabled
   * colours are fixed. This method does not invalidate, so new colours show only after the next
   * redraw.
   */
  public void initColors() {
    // init colors
    Theme theme = ThemeManager.getInstance().getCurrentTheme();
    trackColor = 0x33000000;
    thumbColor = theme.getBaseColor();
    disabledColor = 0xFF999999;
  }


}
