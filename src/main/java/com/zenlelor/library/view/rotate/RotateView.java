/*
 * A custom View for a rotary dial with progress from 0 to 100. Size and type come from XML
 * attributes, colours and the swatch drawable come from the current theme, and drawing, measuring,
 * layout and touch are handed to a RotateRenderer picked by theme id. Progress is stored in the
 * renderer. The view reads it, sets it, and animates it through the reflective "progress"
 * property. Changing the theme builds a new renderer.
 */
package com.zenlelor.library.view.rotate;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;

import app.core.RotateToast;

import app.ids.Styleable;

import app.rotate.ArcRingRenderer;
import app.rotate.RotateListener;
import app.rotate.TickRingRenderer;

import app.theme.Theme;
import app.theme.ThemeManager;
import com.zenlelor.library.model.color.BaseColorTheme;

import tips.TipsListener;

import util.AppContext;

public class RotateView extends View {
    /**
     * Built with the application context; the renderer shows it during drags and hides it on
     * release.
     */
    private final RotateToast customToast;
    /**
     * Replaced on every initRenderer call. Its tips listener is private and starts out null, so
     * setShowEnableTips must be called again after a replacement.
     */
    private RotateRenderer renderer;
    private RotateListener rotateListener;
    protected int strokeWidth;
    protected int thumbSize;
    protected Drawable primaryDrawable;
    protected Drawable secondaryDrawable;
    protected int trackColor;
    protected int disabledColor;
    protected int progressColor;
    protected int[] gradientColors;

    private int rotateType;
    private ObjectAnimator progressAnimator;

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults are 10 px stroke and 6 px thumb. The XML colours and primary drawable are
        // overwritten by the theme below. Only strokeWidth, thumbSize, secondaryDrawable and
        // rotateType keep their XML values.
        TypedArray typedArray = context.getResources().obtainAttributes(attrs, Styleable.RotateView);
        if (typedArray != null) {
            strokeWidth = typedArray.getDimensionPixelSize(Styleable.RotateView_strokeWidth, 10);
            thumbSize = typedArray.getDimensionPixelSize(Styleable.RotateView_thumbSize, 6);

            primaryDrawable = typedArray.getDrawable(Styleable.RotateView_primaryDrawable);
            secondaryDrawable = typedArray.getDrawable(Styleable.RotateView_secondaryDrawable);

            trackColor = typedArray.getColor(Styleable.RotateView_primaryColor, 0xFF292631);
            disabledColor = typedArray.getColor(Styleable.RotateView_secondaryColor, 0xFF292631);
            progressColor = typedArray.getColor(Styleable.RotateView_tertiaryColor, 0xFF292631);

            rotateType = typedArray.getInt(Styleable.RotateView_rotateType, 0);

            typedArray.recycle();
        }

        customToast = new RotateToast(AppContext.getInstance().getContext());
        Theme currentTheme = ThemeManager.getInstance().getCurrentTheme();
        primaryDrawable = currentTheme.getSwatchDrawable(context);
        trackColor = currentTheme.getStatusBarColor();
        disabledColor = currentTheme.getSecondaryTextColor();
        progressColor = currentTheme.getBaseColor();
        int[] paletteColors = currentTheme.getPaletteColors();
        // A palette with one colour or none means a flat colour, so gradientColors is null.
        gradientColors = paletteColors.length <= 1 ? null : paletteColors;
        initRenderer(context);
    }

    private void initRenderer(Context context) {
        String themeId = ThemeManager.getInstance().getCurrentTheme().getId();
        // These three theme ids get the tick-ring renderer, with no stroke width and no secondary
        // drawable. Every other theme gets the arc ring.
        if ("theme_02".equals(themeId) || "theme_04".equals(themeId) || "theme_07".equals(themeId)) {
            renderer = new TickRingRenderer(context, thumbSize, primaryDrawable, null, trackColor, disabledColor, progressColor, gradientColors);
        } else {
            renderer = new ArcRingRenderer(context, strokeWidth, thumbSize, primaryDrawable, trackColor, disabledColor, progressColor, gradientColors);
        }
        // In the constructor the size is still 0, so the real layout comes from onSizeChanged.
        // When a theme change rebuilds the renderer, this call uses the current size, because
        // onSizeChanged will not fire again.
        renderer.layout(getWidth(), getHeight(), getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public boolean isComplete() {
        return renderer.progress == 100;
    }

    public RotateToast getCustomToast() {
        return customToast;
    }

    public RotateListener getOnRotateChangedListener() {
        return rotateListener;
    }

    public void setOnRotateChangedListener(RotateListener listener) {
        this.rotateListener = listener;
    }

    public void setShowEnableTips(TipsListener tipsListener) {
        renderer.setTipsListener(tipsListener);
    }

    public void setStyleType(Theme theme) {
        // For type 1 the text is always the base colour. Otherwise it is white on light themes and
        // the base colour on dark ones.
        customToast.setTextColor(getRotateType() == 1 ? theme.getBaseColor() : (theme.isLight() ? Color.WHITE : theme.getBaseColor()));
        primaryDrawable = theme.getSwatchDrawable(getContext());
        trackColor = theme.getStatusBarColor();
        disabledColor = theme.getSecondaryTextColor();
        progressColor = theme.getBaseColor();
        int[] paletteColors = theme.getPaletteColors();
        gradientColors = paletteColors.length <= 1 ? null : paletteColors;
        initRenderer(getContext());
        // Applies the enabled or disabled state to the new drawable and posts a redraw.
        renderer.updateDrawableState(false, this);
    }

    /**
     * The older screens' colour theme (ActivityTheme's preview): the dial and the progress arc take
     * its colour; the rest keeps the current Theme.
     */
    public void setStyleType(BaseColorTheme theme) {
        // mutate() keeps the tint from reaching other users of the same drawable. These values are
        // written straight into the renderer, so the next initRenderer replaces them with theme
        // colours.
        primaryDrawable.mutate().setTint(theme.getThemeColor());
        renderer.progressColor = theme.getThemeColor();
        renderer.gradientColors = null;
        invalidate();
    }

    public int getMax() {
        return 100;
    }

    public int getProgress() {
        return renderer.progress;
    }

    public int getRotateType() {
        return rotateType;
    }

    @Override
    public boolean isPressed() {
        return renderer.isPressed();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // An exception is printed and the frame is left as far as it was drawn.
            renderer.draw(canvas, isEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            final int[] measures = renderer.measure(widthMeasureSpec, heightMeasureSpec, getMeasuredWidth(), getMeasuredHeight(), getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            // measures[0] and measures[1] are the width and height specs the renderer chose, and
            // they are passed on to super.
            super.onMeasure(measures[0], measures[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            renderer.layout(w, h, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return renderer.onTouch(event, this);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Refreshes the drawable's state so the dial reflects the new enabled flag.
        renderer.updateDrawableState(false, this);
    }

    public void setIsShowEnableTips(boolean enabled) {
        renderer.setTipsEnabled(enabled);
    }

    /**
     * ObjectAnimator finds this setter by reflection through the "progress" property name, so it
     * must keep this name and signature.
     */
    @Keep
    public void setProgress(final int progress) {
        renderer.setProgressValue(progress, this);
    }

    /**
     * Cancels any running animation so two animators do not both write progress. The target is
     * clamped to 0..100, and the value is animated over 400 ms from the renderer's current
     * progress.
     */
    public void setProgressAnimation(final int progress) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        int destProgress = progress;
        if (destProgress < 0) {
            destProgress = 0;
        } else if (destProgress > 100) {
            destProgress = 100;
        }
        progressAnimator = ObjectAnimator.ofInt(this, "progress", renderer.progress, destProgress);
        progressAnimator.setDuration(400L);
        progressAnimator.start();
    }

    public void setProgressWithoutAnimation(final int progress) {
        // Without cancelling, a running animation would overwrite the value on its next frame. The
        // value set here is not clamped.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        setProgress(progress);
    }
}
