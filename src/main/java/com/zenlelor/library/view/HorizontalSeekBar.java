/*
 * Draws a 0–100 seek bar as a rounded track, a progress segment and a thumb drawable, laid out
 * horizontally when orientation is 1 and vertically otherwise. Sizes come from layout attributes
 * and fall back to the current theme. onSizeChanged places the bar, and updateThumbRect derives
 * the progress and thumb rectangles from the current progress for onDraw to paint. Touches map the
 * pointer's absolute position along the bar to a value, while setProgress and its animated variant
 * set it from code. Every change passes through setProgressInternal, which clamps, recomputes the
 * rectangles and notifies the listener. Horizontal progress runs right to left under an RTL
 * layout, and vertical progress grows upward.
 */
package com.zenlelor.library.view;

import android.animation.ObjectAnimator;
import android.content.Context;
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

import app.ids.Styleable;

import app.theme.Theme;
import app.theme.ThemeManager;

import util.ColorStates;
import util.DensityUtils;
import util.ViewUtils;

public class HorizontalSeekBar extends View {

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
    void onProgressChanged(HorizontalSeekBar seekBar, int progress, boolean fromUser);

    /**
     * On start tracking touch.
     *
     * @param seekBar the seek bar
     */
    void onStartTrackingTouch(HorizontalSeekBar seekBar);

    /**
     * On stop tracking touch.
     *
     * @param seekBar the seek bar
     */
    void onStopTrackingTouch(HorizontalSeekBar seekBar);
  }

  /**
   * Set when the layout gave a non-zero thickness or ratio, so setStyleType keeps those values
   * instead of taking the theme's.
   */
  private boolean hasCustomRatio = false;

  private boolean hasCustomThickness = false;


  private int progressColor;

  private int trackColor;

  private int thumbWidth;

  private Drawable thumbDrawable;

  private int thumbHeight;

  private int progress;


  private Paint paint;

  private final Rect thumbRect = new Rect();

  private final RectF barRect = new RectF();

  private final RectF progressRect = new RectF();

  private OnSeekBarChangeListener listener;

  private boolean touching;

  private int orientation; //值为1时水平，否则垂直

  private int padding;

  private final int maxProgress = 100; //最大进度

  private int barThickness; //进度条厚度

  private float barRatio; //进度条和圆滑块比值

  private ObjectAnimator progressAnimator;

  private int viewWidth;

  private int viewHeight;

  private final PointF touchPoint = new PointF();

  private Context context;


  /**
   * Instantiates a new Horizontal seek bar.
   *
   * @param context the context
   * @param attrs   the attrs
   */
  public HorizontalSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Instantiates a new Horizontal seek bar.
   *
   * @param context  the context
   * @param attrs    the attrs
   * @param defStyle the def style
   */
  public HorizontalSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Without attrs, orientation stays 0 (vertical) and padding stays 0; thickness and ratio then
    // come entirely from the theme.
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.HorizontalSeekBar);
      orientation = ta.getInt(Styleable.HorizontalSeekBar_orientation, 1);
      padding = ta.getDimensionPixelOffset(Styleable.HorizontalSeekBar_padding,
          DensityUtils.dpToPx(context, 10f));
      barThickness = ta.getDimensionPixelSize(Styleable.HorizontalSeekBar_barThickness, 0);
      barRatio = ta.getDimension(Styleable.HorizontalSeekBar_barRatio, 0);
      hasCustomThickness = barThickness != 0;
      hasCustomRatio = barRatio != 0;
      ta.recycle();
    }
    initFromTheme(context);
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


  /**
   * Reports pressed only while a drag is being tracked, not from the framework's pressed flag.
   */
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
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    viewWidth = w;
    viewHeight = h;
    // The thumb's width is thickness × ratio, and its height follows the drawable's aspect ratio.
    // For example, thickness 8 and ratio 3 give a width of 24, and a 20×30 drawable makes the
    // height 36.
    thumbHeight = thumbWidth = (int) (barThickness * barRatio);
    if (thumbDrawable != null) {
      thumbHeight = (int) ((float) thumbDrawable.getIntrinsicHeight()
          / thumbDrawable.getIntrinsicWidth() * thumbWidth);
    }
    float width, height;
        /* 水平 */
    if (orientation == 1) {
      // The bar is shortened by thumbHeight because the horizontal thumb is drawn rotated 90°, so
      // its height lies along the bar. With w = 400, no padding and thumbHeight 36, the bar is 364
      // wide.
      width = w - getPaddingLeft() - getPaddingRight() - thumbHeight;
      height = barThickness;
      barRect.set(0, 0, width, height);
    }
        /* 垂直 */
    else {
      width = barThickness;
      height = h - getPaddingTop() - getPaddingBottom() - thumbHeight;
      barRect.set(0, 0, width, height);
    }
    // Centres the bar within the whole view; in the example above that leaves (400 - 364) / 2 = 18
    // px on each side, so half the thumb fits past either end.
    barRect.offset((w - width) / 2, (h - height) / 2);
    updateThumbRect();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A disabled bar returns false so the touch falls through to its parents. An enabled bar
    // consumes every event, including downs that miss the bar.
    if (!isEnabled()) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Only a down within the bar's or the thumb's span along the main axis starts tracking.
        // The cross axis is not checked, so a horizontal bar accepts any y.
        touching = isTouchOnBar(event);
        if (touching) {
          // The thumb jumps to the touch point at once, so the listener sees onProgressChanged
          // before onStartTrackingTouch.
          updateProgressFromTouch(event.getX(), event.getY());
          if (listener != null) {
            listener.onStartTrackingTouch(this);
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (touching) {
          updateProgressFromTouch(event.getX(), event.getY());
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // onStopTrackingTouch answers only a down that started tracking.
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
   * 判断是否触摸SeekBar
   */
  private boolean isTouchOnBar(MotionEvent event) {
    if (orientation == 1) {
      return event.getX() >= barRect.left && event.getX() <= barRect.right
          || event.getX() >= thumbRect.left && event.getX() <= thumbRect.right;
    }
    return event.getY() >= barRect.top && event.getY() <= barRect.bottom
        || event.getY() >= thumbRect.top && event.getY() <= thumbRect.bottom;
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
    // Clamping before the comparison makes 150 a no-op when progress is already 100.
    if (progress < 0) {
      progress = 0;
    }
    if (progress > maxProgress) {
      progress = maxProgress;
    }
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
    // A running animation is cancelled first, so the new one starts from wherever the previous one
    // stopped.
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
      // ObjectAnimator drives the "progress" property by calling setProgress through reflection,
      // which is why setProgress carries @Keep. Each animation frame therefore reports fromUser
      // false, over 1000 ms.
      progressAnimator = ObjectAnimator.ofInt(this, "progress", getProgress(), progress);
      progressAnimator.setDuration(1000);
      progressAnimator.start();
    }
  }

  /**
   * Set progress without animation.
   *
   * @param progress the progress
   */
  public void setProgressWithoutAnimation(int progress) {
    // Cancelling first stops a running animation from overwriting this value on its next frame.
    if (progressAnimator != null) {
      progressAnimator.cancel();
      progressAnimator = null;
    }
    setProgress(progress);
  }

  /**
   * 刷新RTL视图
   */
  public void setRTL(boolean rtl) {
    // Recomputes the progress and thumb rectangles, whose direction is read from ViewUtils.isRtl,
    // and then redraws.
    updateThumbRect();
    invalidate();
  }

  /**
   * Draw track.
   *
   * @param canvas the canvas
   */
  private void drawTrack(Canvas canvas) {
    // The shader is cleared because the paint is shared. Radii of half the thickness give the
    // track fully rounded ends.
    paint.setShader(null);
    paint.setColor(trackColor);
    canvas.drawRoundRect(barRect, barThickness / 2f,
        barThickness / 2f, paint);
  }

  /**
   * Draw progress.
   *
   * @param canvas the canvas
   */
  private void drawProgress(Canvas canvas) {
    // At progress 0 the segment is skipped entirely.
    if (progress <= 0) {
      return;
    }

    if (isEnabled()) {
      paint.setColor(progressColor);
    } else {
      // A disabled bar draws its progress in the theme manager's fallback colour instead of the
      // theme's base colour.
      paint.setColor(ThemeManager.getInstance().getFallbackColor());
    }
    canvas.drawRoundRect(progressRect, barThickness / 2f,
            barThickness / 2f, paint);
  }

  /**
   * Draw thumb.
   *
   * @param canvas the canvas
   */
  private void drawThumb(Canvas canvas) {
    if (thumbDrawable != null) {
      if (orientation == 1) {
        canvas.save();
        // The horizontal thumb is rotated 90° about its own centre; save and restore keep the
        // rotation off later drawing.
        canvas.rotate(90F, thumbRect.left + (float) thumbRect.width() / 2,
            thumbRect.top + (float) thumbRect.height() / 2);
        thumbDrawable.setBounds(thumbRect);
        thumbDrawable.setState(isEnabled() ? ColorStates.stateEnabled : ColorStates.stateDisabled);
        thumbDrawable.draw(canvas);
        canvas.restore();
      } else {
        thumbDrawable.setBounds(thumbRect);
        thumbDrawable.setState(isEnabled() ? ColorStates.stateEnabled : ColorStates.stateDisabled);
        thumbDrawable.draw(canvas);
      }
    }
  }

  /**
   * Update thumb rect.
   */
  private void updateThumbRect() {
    // progressRect starts as the whole bar and has its moving end trimmed. For example, progress
    // 25 on a bar starting at x = 18 and 364 wide gives an LTR right edge of 18 + 91 = 109.
    float progressRatio = progress / (float) maxProgress;
    progressRect.set(barRect);
    if (orientation == 1) {
      if (ViewUtils.isRtl(this)) { //RTL 进度从右到左
        progressRect.left = (int) (barRect.right - barRect.width() * progressRatio);
      } else { //LTR 进度从左到右
        progressRect.right = (int) (barRect.left + barRect.width() * progressRatio);
      }
    } else {
      // Vertical progress fills from the bottom up; at 25 the top edge sits three quarters of the
      // way down the bar.
      progressRect.top = (int) (barRect.top + barRect.height() * (1 - progressRatio));
    }
    thumbRect.set(0, 0, thumbWidth, thumbHeight);

    int thumbLeft;
    float thumbTop;
    // The thumb is centred on the moving end of the progress; with thumbWidth 24 and an end at
    // 109, its left edge is 97.
    if (orientation == 1) {
      if (ViewUtils.isRtl(this)) { //RTL 进度从右到左
        thumbLeft = (int) (progressRect.left - thumbWidth / 2f);
      } else { //LTR 进度从左到右
        thumbLeft = (int) (progressRect.right - thumbWidth / 2f);
      }
      // On the cross axis the offset is half the space left after padding and thumb size.
      thumbTop = (viewHeight - getPaddingTop() - getPaddingBottom() - thumbHeight) / 2f;
    } else {
      thumbLeft = (int) ((viewWidth - getPaddingLeft() - getPaddingRight() - thumbWidth) / 2f);
      thumbTop = progressRect.top - thumbHeight / 2f;
    }
    thumbRect.offset(thumbLeft, (int) thumbTop);
  }

  /**
   * 更新进度数值
   */
  public void setProgressInternal(int progress, boolean fromUser) {
    // Touch handling also calls this; the listener fires only when the clamped value actually
    // changes, and fromUser is passed through unchanged.
    if (progress < 0) {
      progress = 0;
    }
    if (progress > maxProgress) {
      progress = maxProgress;
    }
    if (this.progress != progress) {
      this.progress = progress;
      updateThumbRect();
      invalidate();
      if (listener != null) {
        listener.onProgressChanged(this, progress, fromUser);
      }
    }
  }


  /**
   * Clamps the absolute touch position to the bar, converts it to progress and reports whether the
   * value changed.
   */
  private boolean updateProgressFromTouch(float touchX, float touchY) {
    int newProgress;
    if (orientation == 1) {
            /* 从左到右增加 */
      float l = barRect.left;
      if (touchX < l) {
        touchX = l;
      }
      float r = barRect.right;
      if (touchX > r) {
        touchX = r;
      }
      float visualX = touchX - l;
      float visualRange = barRect.width();
      float progressPercent;
      progressPercent = visualX / visualRange;
      if (ViewUtils.isRtl(this)) { //RTL 进度从右到左
        progressPercent = 1 - progressPercent;
      }
      // Worked example: a touch at x 200 on a bar starting at 18 and 364 wide gives 182 / 364 =
      // 0.5, so progress 50 (also 50 under RTL). A touch at x 109 gives 25 in LTR and 75 in RTL.
      newProgress = (int) (progressPercent * maxProgress);
    } else {
            /* 从上到下减少 */
      float t = barRect.top;
      if (touchY < t) {
        touchY = t;
      }
      float b = barRect.bottom;
      if (touchY > b) {
        touchY = b;
      }
      float visualY = touchY - b;
      float visualRange = barRect.height();
      // visualY is the distance above the bottom as a non-positive number, so negating it makes
      // progress grow upward. A touch 50 px above the bottom of a 200 px bar gives 50 × 100 / 200
      // = 25.
      newProgress = (int) (-visualY * maxProgress / visualRange);
    }
    if (newProgress != progress) {
      setProgressInternal(newProgress, true);
      return true;
    }
    return false;
  }

  private void initFromTheme(Context context) {
    // Kept so that setStyleType can load the thumb drawable with it.
    this.context = context;
    Theme theme = ThemeManager.getInstance().getCurrentTheme();
    thumbDrawable = theme.getPrimaryDrawable(context);
    // Theme values fill in only what the attributes left at 0.
    if (barThickness == 0) {
      barThickness = theme.getBarThickness(context);
    }

    if (barRatio == 0) {
      barRatio = theme.getScaleFactor(context);
    }

    progressColor = theme.getBaseColor();
    trackColor = theme.getStatusBarColor();
    // The single shared paint; each draw step sets its colour before use.
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
  }

  /**
   * 按主题更新滑块、尺寸和色值
   */
  public void setStyleType(Theme theme) {

    // Reapplies a theme at runtime: thickness and ratio set in the layout survive, while the thumb
    // and colours are replaced.
    thumbDrawable = theme.getPrimaryDrawable(context);
    if (!hasCustomThickness) {
      barThickness = theme.getBarThickness(getContext());
    }
    if (!hasCustomRatio) {
      barRatio = theme.getScaleFactor(getContext());
    }

    progressColor = theme.getBaseColor();
    trackColor = theme.getStatusBarColor();

    // rect
    thumbWidth = (int) (barThickness * barRatio);
    thumbHeight = thumbWidth;
    if (thumbDrawable != null) {
      thumbHeight = (int) ((float) thumbDrawable.getIntrinsicHeight()
              / thumbDrawable.getIntrinsicWidth() * thumbWidth);
    }

    updateThumbRect();
    invalidate();
  }

}
