/*
 * Draws a vertical slider whose progress runs from 0 to maxProgress and maps it linearly onto a
 * signed dB range, which the constructor sets to -15 to 15. onSizeChanged derives barTravel from
 * the content height minus the thumb height. onDraw then paints the track, the gradient fill up to
 * the progress, the ticks, the thumb at the matching height and, while pressed, the value label. A
 * drag that starts inside the thumb's last drawn bounds changes the progress through moveByDelta
 * and applyProgress, which clamps the value, refreshes numberText and notifies the
 * SeekBarListener. Theme colours are read at construction and can be replaced by either
 * setColorTheme overload.
 */
package com.zenlelor.library.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;

import app.ids.Styleable;

import app.theme.Theme;
import app.theme.ThemeManager;
import com.zenlelor.library.model.color.BaseColorTheme;

import util.ColorStates;
import util.DensityUtils;

import tips.TipsListener;

/**
 * Vertical seek bar with a gradient fill, tick marks on both sides and a dB label shown while dragging.
 */
public class SeekBarEffect extends View {
  /**
   * Full-scale progress. drawThumb and the dB mapping divide by it, so it must stay above zero.
   */
  public int maxProgress = 1000;
  public int progress = 0;
  float barWidth;
  private float contentHeight;
  private int markIndex;
  private Drawable thumbDrawable;
  private int maxValue;
  private int defaultThumbWidth;
  private int defaultBarWidth;
  private float thumbHeight;
  private boolean moved = false;
  public boolean pressed;
  private int minValue;
  private boolean showEnableTips = false;
  private int trackColor;
  private int tickColor;
  private int activeTickColor;
  private int labelColor;
  private int highlightColor;
  private LinearGradient shader;
  private int[] gradientColors;
  /**
   * Track height, which is also the distance the thumb centre can travel: contentHeight minus
   * thumbHeight, set in onSizeChanged.
   */
  private float barTravel;
  private float contentWidth;
  private float thumbWidth;
  private Paint trackPaint;
  private Paint tickPaint;
  private Paint labelPaint;
  /**
   * Replaced in the constructor by the system's scaled touch slop.
   */
  private int touchSlop = 50;
  private float downX;
  private float downY;
  private String numberText;
  private boolean numberChanged;

  /**
   * Thumb rectangle from the most recent drawThumb. isTouchOnThumb and drawLabel read it, so it is
   * empty until the first draw.
   */
  private final Rect thumbBounds;
  private final RectF trackRect;
  private final RectF fillRect;

  private final PointF touchPoint;
  private SeekBarEffect.SeekBarListener seekBarListener;
  private TipsListener tipsListener;
  private ObjectAnimator progressAnimator;

  public SeekBarEffect(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SeekBarEffect(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.SeekBarEffect);
      // Falls back to 12dp for the bar and 30dp for the thumb when the attribute is absent.
      // Without attrs at all, both widths stay 0.
      defaultBarWidth = typedArray.getDimensionPixelOffset(Styleable.SeekBarEffect_barWidth, DensityUtils.dpToPx(context, 12));
      defaultThumbWidth = typedArray.getDimensionPixelOffset(Styleable.SeekBarEffect_thumbWidth, DensityUtils.dpToPx(context, 30));

      typedArray.recycle();
    }

    //Displays the drawable of the current theme.
    thumbBounds = new Rect();
    trackRect = new RectF();
    fillRect = new RectF();
    touchPoint = new PointF();
    Theme theme = ThemeManager.getInstance().getCurrentTheme();
    thumbDrawable = theme.getPrimaryDrawable( context);
    trackColor = theme.getStatusBarColor();
    gradientColors = theme.getAccentColors();
    highlightColor = theme.getBaseColor();
    tickColor = theme.getTextColor();
    activeTickColor = theme.getIconColor();
    labelColor = "theme_07".equals(theme.getId()) ? theme.getBaseColor() : theme.getOnBaseColor();

    trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    trackPaint.setStyle(Paint.Style.FILL);

    tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    tickPaint.setStyle(Paint.Style.FILL);
    tickPaint.setColor(tickColor);
    tickPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1));

    labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    labelPaint.setTextAlign(Paint.Align.CENTER);
    labelPaint.setTextSize(DensityUtils.spToPx(context, 22));
    labelPaint.setTypeface(Typeface.DEFAULT_BOLD);


    // Progress 0 maps to -15 dB and maxProgress to +15 dB, so 500 of 1000 gives 0 dB.
    setRange(-15, 15);
  }

  /**
   * set linear gradient paint shader to given paint
   */
  private void setPaintShader(Paint paint) {
    if(paint != null) {
      if (isEnabled()) {
        // Built lazily from fillRect, running bottom to top, and then reused until a size change
        // or setColorTheme clears it.
        if (shader == null) {
          shader = new LinearGradient(fillRect.left, fillRect.bottom, fillRect.left, fillRect.top, gradientColors, null, Shader.TileMode.CLAMP);
        }
        paint.setShader(shader);
      } else {
        paint.setShader(null);
        // A disabled slider paints its fill in flat grey instead of the gradient.
        paint.setColor(0xFF808080);
      }
    }
  }

  public int getMarkIndex() {
    return markIndex;
  }

  public int getMaxProgress() {
    return maxProgress;
  }

  public String getNumberText() {
    return formatProgress(progress);
  }

  public int getProgress() {
    return progress;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    drawTrack(canvas);
    drawFill(canvas);
    drawTicks(canvas);
    drawThumb(canvas);
    drawLabel(canvas);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldW, int oldH) {
    super.onSizeChanged(w, h, oldW, oldH);
    contentWidth = w - getPaddingLeft() - getPaddingRight();
    contentHeight = h - getPaddingTop() - getPaddingBottom();

    thumbWidth = defaultThumbWidth;
    if (thumbDrawable != null) {
      // Keeps the drawable's aspect ratio at the fixed thumb width, truncated to whole pixels. For
      // example, an intrinsic 60x90 drawable at width 30 gives a height of 45.
      thumbHeight = (int) ((float) thumbDrawable.getIntrinsicHeight() / thumbDrawable.getIntrinsicWidth() * thumbWidth);
    }
    barWidth = defaultBarWidth;

    // The track is inset by half a thumb at each end, so the thumb, centred on the fill edge,
    // stays inside the content area at 0 and at maxProgress.
    barTravel = contentHeight - thumbHeight;
    // The cached gradient is tied to the old track geometry, so it is dropped here and rebuilt on
    // the next draw.
    shader = null;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // ACTION_DOWN always returns true so that later events of the gesture still arrive, even when
    // the view is disabled and only the tip logic needs them.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        moved = false;
        if (!isEnabled()) {
          return true;
        }

        pressed = isTouchOnThumb(event);
        if (pressed) {
          invalidate();
          touchPoint.set(event.getX(), event.getY());
          if(seekBarListener != null) {
            seekBarListener.onStartTrackingTouch(this);
          }
        }
        return true;

      case MotionEvent.ACTION_MOVE:
        float moveX = Math.abs(event.getX() - downX);
        float moveY = Math.abs(event.getY() - downY);
        // Counts only as a move when the gesture is mostly vertical and longer than the touch
        // slop. The disabled-view tip check reads this on release.
        moved = moveY > moveX && moveY > touchSlop;
        if (!isEnabled()) {
          return true;
        }
        // touchPoint advances only when the movement produced at least one whole progress step, so
        // small movements accumulate instead of being lost.
        if (pressed && moveByDelta(event.getX() - touchPoint.x, event.getY() - touchPoint.y)) {
          touchPoint.set(event.getX(), event.getY());
        }
        return true;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (!isEnabled()) {
          if (showEnableTips && tipsListener != null
                  && (moved || Math.abs(event.getX() - downX) < 10f && Math.abs(event.getY() - downY) < 10f)) {
            tipsListener.showTips();
          }
          return false;
        }
        // onStopTrackingTouch fires only when the gesture started on the thumb, pairing it with
        // onStartTrackingTouch.
        boolean tracking = pressed;
        pressed = false;
        invalidate();
        if(tracking && seekBarListener != null) {
          seekBarListener.onStopTrackingTouch(this);
        }
        return true;

    }
    return true;
  }

  /**
   * Moves the progress by the vertical distance dragged since the last touch point.
   *
   * @param dy The Y-axis displacement difference between two touch points
   * @return whether the progress was changed
   */
  private boolean moveByDelta(float dx, float dy) {
    //-数值越大,y坐标越小,值越大
    int delta = -(int) (dy * maxProgress / barTravel);

    // dy is scaled to progress units and negated because screen y grows downward. With maxProgress
    // 1000 and barTravel 500, dragging up 10px gives +20. The int cast truncates toward zero, so a
    // drag shorter than barTravel/maxProgress pixels yields 0.
    if (delta != 0) {
      applyProgress(progress + delta, true);
      return true;
    }
    return false;
  }

  /**
   * Draw the filled part of the track up to the current progress
   */
  private void drawFill(Canvas canvas) {
    // fillRect copies trackRect, so this must run after drawTrack, as it does in onDraw.
    float ratio = maxProgress > 0 ? (float) progress / maxProgress : 0;
    fillRect.set(trackRect);

    // The shader is built before fillRect.top shrinks, so the gradient spans the whole track and
    // each colour stays at a fixed height rather than stretching with the fill.
    setPaintShader(trackPaint);

    // For example, a track 400 tall with its bottom at 450 and progress 250 of 1000 gives a fill
    // top of 350.
    fillRect.top = (int) (trackRect.bottom - trackRect.height() * ratio);
    float radius = fillRect.width() / 2;
    canvas.drawRoundRect(fillRect, radius, radius, trackPaint);
  }

  private void drawTrack(Canvas canvas) {
    trackPaint.setShader(null);
    trackPaint.setColor(trackColor);

    // The track takes 5/6 of the bar width. It also fills trackRect, which the fill, ticks and
    // thumb read afterwards.
    float width = barWidth * 5 / 6;
    float left = getPaddingLeft() + (contentWidth - width) / 2f;
    // The top offset equals the padding plus half the thumb height, which centres the track
    // vertically.
    float top = getPaddingTop() + (contentHeight - barTravel) / 2f;
    trackRect.set(0, 0, width, barTravel);
    trackRect.offsetTo(left, top);

    float radius = trackRect.width() / 2;
    canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
  }

  /**
   * rule
   * Draws 19 tick lines on both sides of the track, every second one shorter
   */
  private void drawTicks(Canvas canvas) {
    try {
      float inset = barWidth / 6f;
      // Nineteen ticks with 18 gaps span the track from top to bottom. Long ticks are two thirds
      // of barWidth, placed one inset away from each side. For example, a barWidth of 36 gives an
      // inset of 6 and long ticks 24 wide.
      float step = barTravel / 18f;
      float startY = trackRect.top;
      float width = barWidth - inset * 2;
      float half = (width) / 2;
      float left = trackRect.left;
      float right = trackRect.right;
      float short_left = left - inset;
      float long_left = short_left - width;
      float half_left = short_left - half;
      float short_right = right + inset;
      float long_right = short_right + width;
      float half_right = short_right + half;

      for (int index = 0; index < 19; index++) {
        float y = startY + index * step;
        float[] lines = new float[]{
            (long_left), (y), //start x1,y1
            (short_left), (y), //stop x2,y2

            (short_right), (y), //start x3,y3
            long_right, y //stop x4,y4
        };
        // On odd indices only the outer start points move in, giving half-length ticks on both
        // sides.
        if (index % 2 != 0) {
          lines[0] = half_left;
          lines[6] = half_right;
        }
        tickPaint.setColor(pressed ? activeTickColor : tickColor);
        canvas.drawLines(lines, tickPaint);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void drawLabel(Canvas canvas) {
    if (!pressed) {
      return;
    }
    try {
      labelPaint.setColor(labelColor);
      // numberText is only set by applyProgress, so no label is drawn before the first progress
      // change.
      if (numberText != null) {
        //draw the value above the thumb, but not higher than the top padding
        float textSize = labelPaint.getTextSize();
        float centerX = getWidth() / 2f;
        float y = getPaddingTop() + textSize / 2f + 8;
        // Math.max keeps whichever position is lower. For example, with textSize 60 and zero
        // padding the floor is 38, and a thumb top of 200 puts the label centre at 154.
        y = Math.max(y, thumbBounds.top - 16 - textSize / 2f);
        y = AppWallCountView.getCenteredBaseline(labelPaint, y);

        canvas.drawText(numberText, centerX, y, labelPaint);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * draw the thumb of seekbar
   */
  private void drawThumb(Canvas canvas) {
    if (thumbDrawable == null) {
      return;
    }
    //缩放比
    float scale = 1f - (float) progress / maxProgress;
    float top = trackRect.top + scale * barTravel;
    thumbBounds.set(0, 0, (int) thumbWidth, (int) thumbHeight);
    // The thumb is centred horizontally on the track and vertically on the fill edge.
    thumbBounds.offsetTo((int) (trackRect.left - (thumbWidth - trackRect.width()) / 2f), (int) (top - thumbHeight / 2f));
    thumbDrawable.setBounds(thumbBounds);
    thumbDrawable.setState(isEnabled() ? ColorStates.stateEnabled : ColorStates.stateDisabled);
    thumbDrawable.draw(canvas);
  }

  /**
   * Returns null when the range is unset or inverted. Otherwise it returns the value with a dB
   * suffix and no plus sign. For example, 750 of 1000 gives round(7.5) = 8, shown as "8dB".
   */
  private String formatValue(int progress, int maxRange) {
    if(minValue == 0 && maxValue == 0) {
      return null;
    }

    if(minValue >= maxValue) {
      return null;
    }

    //Get the value of Progress into the corresponding data
    int value = Math.round((float) progress / maxRange * (maxValue - minValue) + minValue);
    return value < 0 ? "-" + Math.abs(value) + "dB" : value + "dB";
  }

  /**
   * Calculate the current progress value and correspond to the EQ value
   * and then get the number to be displayed
   *
   * @param progress the inner progress 0~maxRange
   * @param maxRange the innver max progress
   */
  private void updateNumberText(int progress, int maxRange) {
    if(minValue == 0 && maxValue == 0) {
      numberText = null;
    }

    if(minValue >= maxValue) {
      numberText = null;
    }

    // Unlike formatValue, positive values get a "+" and no unit. For example, 250 of 1000 gives
    // Math.round(-7.5) = -7, shown as "-7".
    int value = Math.round((float) progress / maxRange * (maxValue - minValue) + minValue);
    String result = value > 0 ? "+"+value : String.valueOf(value);
    // The comparison is against the previous text, so isNumberChanged reports whether the shown
    // whole-dB value changed, not merely the progress.
    numberChanged = !result.equals(numberText);
    numberText = result;
  }
  
  public boolean isNumberChanged() {
    return numberChanged;
  }

  private boolean isTouchOnThumb(MotionEvent event) {
    // The hit test includes all four edges of the last drawn thumb rectangle.
    return event.getX() >= thumbBounds.left && event.getX() <= thumbBounds.right
        && event.getY() >= thumbBounds.top && event.getY() <= thumbBounds.bottom;
  }

  /**
   * 设置满进度最大值;如 满进度显示+10dB 则设置为setRange(-10, 10)
   */
  private void setRange(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  public String formatProgress(int progress) {
    String result = formatValue(progress, maxProgress);
    // Returns "0dB" whenever formatValue has no range to work with.
    return result != null ? result : "0dB";
  }

  /**
   * 设置进度值,范围[0,maxProgress]
   */
  public void applyProgress(int progress, boolean fromUser) {
    progress = progress < 0 ? 0 : progress;
    progress = progress > maxProgress ? maxProgress : progress;

    if (this.progress != progress) {
      this.progress = progress;
      // Re-running onSizeChanged at the current size recomputes the thumb geometry and drops the
      // cached shader.
      onSizeChanged(getWidth(), getHeight(), 0, 0);
      updateNumberText(this.progress, maxProgress);

      invalidate();

      // The listener receives the clamped value.
      if(seekBarListener != null) {
        seekBarListener.onProgressChanged(this, progress, fromUser);
      }
    }
  }

  /**
   * set the drawables of thumb and track bar
   */
  public void setColorTheme(Theme theme) {
    if (theme != null) {
      thumbDrawable = theme.getPrimaryDrawable(  getContext());

      trackColor = theme.getStatusBarColor();
      highlightColor = theme.getBaseColor();
      gradientColors = theme.getAccentColors();
      tickColor = theme.getTextColor();
      activeTickColor = theme.getIconColor();
      labelColor = "theme_07".equals(theme.getId()) ? theme.getBaseColor() : theme.getOnBaseColor();
      // A new thumb drawable may have another aspect ratio, so the thumb height and barTravel are
      // recomputed.
      onSizeChanged(getWidth(), getHeight(),0,0);
      shader = null;

      invalidate();
    }
  }

  /**
   * The older screens' colour theme (ActivityTheme's preview): the thumb and the fill take its
   * colour; the track and ticks keep the current Theme.
   */
  public void setColorTheme(BaseColorTheme theme) {
    // mutate() gives this view its own drawable state, so the tint does not spread to other users
    // of the same drawable. Two equal colours make the fill solid.
    thumbDrawable.mutate().setTint(theme.getThemeColor());
    gradientColors = new int[]{theme.getThemeColor(), theme.getThemeColor()};
    shader = null;
    invalidate();
  }

  /**
   * Set the listener that shows a tip when the disabled seek bar is touched
   */
  public void setShowEnableTips(TipsListener listener) {
    tipsListener = listener;
  }

  public void setIsShowEnableTips(boolean isShow) {
    showEnableTips = isShow;
  }

  public void setMarkIndex(int markIndex) {
    this.markIndex = markIndex;
  }

  /**
   * Set the listener notified of touches and progress changes
   */
  public void setOnSeekBarChangeListener(SeekBarListener listener) {
    seekBarListener = listener;
  }

  /**
   * Set the progress, clamped to [0, maxProgress]
   */
  @Keep
  public void setProgress(int progress) {
    progress = progress < 0 ? 0 : progress;
    progress = progress > maxProgress ? maxProgress : progress;

    if(this.progress != progress) {
      applyProgress(progress, false);
    }
  }

  /**
   * 设置进度条
   * @param value 进度值
   */
  public void setProgressAnimation(int value) {
    // Cancels any running animation so that two animators do not drive the progress at once.
    if (progressAnimator != null) {
      progressAnimator.cancel();
      progressAnimator = null;
    }

    value = value < 0 ? 0 : value;
    value = value > maxProgress ? maxProgress : value;

    if (progress != value) {
      // The animator calls setProgress on every frame from the current value to the target over
      // one second, each time with fromUser false.
      progressAnimator = ObjectAnimator.ofInt(this, "progress", getProgress(), value);
      progressAnimator.setDuration(1000);
      progressAnimator.start();
    }
  }

  /**
   * 直接设置值
   * @param value 进度值
   */
  public void setProgressWithoutAnimation(int value) {
    if(progressAnimator != null) {
      progressAnimator.cancel();
      progressAnimator = null;
    }
    setProgress(value);
  }


  /**
   * onStartTrackingTouch fires on a down inside the thumb, onProgressChanged on every effective
   * change, and onStopTrackingTouch on the up or cancel that ends such a drag.
   */
  public interface SeekBarListener {
    void onStopTrackingTouch(SeekBarEffect seekBar);
    void onStartTrackingTouch(SeekBarEffect seekBar);
    void onProgressChanged(SeekBarEffect seekBar, int progress, boolean fromUser);
  }

}
