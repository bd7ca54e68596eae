/*
 * A View that draws an audio spectrum through a VisualizerStyle renderer chosen by theme id. The
 * constructor reads bar colour, gradient colours, mode, fill and bar sizes from attributes, then
 * applyTheme builds the renderer and sets the background for the current theme. A DrawArea
 * carrying size and padding is kept in step with layout: onMeasure passes it to renderer.measure
 * to get the final size, and onSizeChanged rebuilds it and calls updateGradient. setSpectrum feeds
 * new data, and setStyleType swaps the renderer at run time and then repeats the size step for it.
 */
package com.zenlelor.library.view.visualizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.ids.Styleable;

import app.theme.Theme;
import app.theme.ThemeManager;

import app.visualizer.DrawArea;
import app.visualizer.LineBarStyle;
import app.visualizer.RoundBarVisualizer;
import app.visualizer.RoundedBarStyle;
import app.visualizer.StackedBarStyle;
import app.visualizer.StyleUtils;
import app.visualizer.VisualizerStyle;

public class VisualizerView extends View {

    /**
     * Replaced whole by applyTheme. The fields below are passed to the renderer's constructor, so
     * later changes to them reach only the next renderer built.
     */
    private VisualizerStyle renderer;
    private DrawArea bounds;
    private int barColor = -14605786;
    private int[] colors;
    private float barWidth = 4.8f;
    private float barGap = 2.5f;
    private int mode;
    private boolean fillBars;

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.VisualizerView);
            barColor = a.getColor(Styleable.VisualizerView_barColor, barColor);
            colors = StyleUtils.parseColors(a.getString(Styleable.VisualizerView_colors));

            mode = a.getInt(Styleable.VisualizerView_mode, 1);
            fillBars = a.getBoolean(Styleable.VisualizerView_fill, false);

            barWidth = a.getFloat(Styleable.VisualizerView_barWidth, barWidth);
            barGap = a.getFloat(Styleable.VisualizerView_barGap, barGap);

            a.recycle();
        }
        // If parsing gave no colours or just one, the built-in three-colour list is used instead.
        if (colors == null || colors.length < 2) {
            colors = new int[]{
                    -907482,
                    -9568390,
                    -13645063,
            };
        }
        bounds = new DrawArea();

        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        // The theme's preview resource becomes the view background inside applyTheme.
        int backgroundResId = theme.getPreviewResId(theme.getId());
        applyTheme(context, theme.getId(), backgroundResId);
    }

    /**
     * Only theme_03 and theme_08 build a renderer without bar width and gap. Theme ids not listed
     * here get RoundedBarStyle, the same as the first group.
     */
    private void applyTheme(Context context, String themeId, int backgroundResId) {
        if ("theme_01".equals(themeId) ||
                "theme_02".equals(themeId) ||
                "theme_09".equals(themeId) ||
                "theme_10".equals(themeId) ||
                "theme_06".equals(themeId)) {
            renderer = new RoundedBarStyle(context, this, barColor, colors, mode, fillBars, barWidth, barGap);
        } else if ("theme_03".equals(themeId)) {
            renderer = new LineBarStyle(context, this, barColor, colors, mode, fillBars);
        } else if ("theme_04".equals(themeId) || "theme_05".equals(themeId) || "theme_07".equals(themeId)) {
            renderer = new StackedBarStyle(context, this, barColor, colors, mode, fillBars, barWidth, barGap);
        } else if ("theme_08".equals(themeId)) {
            renderer = new RoundBarVisualizer(context, this, barColor, colors, mode, fillBars);
        } else {
            renderer = new RoundedBarStyle(context, this, barColor, colors, mode, fillBars, barWidth, barGap);
        }
        // The theme's preview drawable is used as the view background.
        setBackgroundResource(backgroundResId);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach and detach calls the renderer's cache hooks. A renderer swapped in by
        // setStyleType while attached gets no clearCache call until the next attach.
        renderer.clearCache();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderer.resetCache();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An exception from the renderer is printed and the frame shows only the background.
        try {
            renderer.draw(canvas, bounds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so a measured size exists to hand to the renderer. If the
        // renderer throws, that size stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        try {
            bounds.setWidth(getMeasuredWidth());
            bounds.setHeight(getMeasuredHeight());
            bounds.setPaddingLeft(getPaddingLeft());
            bounds.setPaddingTop(getPaddingTop());
            bounds.setPaddingRight(getPaddingRight());
            bounds.setPaddingBottom(getPaddingBottom());
            int[] measure = renderer.measure(bounds);
            setMeasuredDimension(measure[0], measure[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            // A new DrawArea replaces the old one, and later onMeasure calls write into this new
            // object.
            bounds = new DrawArea();
            bounds.setWidth(w);
            bounds.setHeight(h);
            bounds.setPaddingLeft(getPaddingLeft());
            bounds.setPaddingTop(getPaddingTop());
            bounds.setPaddingRight(getPaddingRight());
            bounds.setPaddingBottom(getPaddingBottom());
            // The gradient is rebuilt here because it depends on the view size.
            renderer.updateGradient(bounds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSpectrum(float[] dbValues) {
        renderer.updateSpectrum(dbValues);
    }

    /**
     * The values are only stored. They take effect when applyTheme next builds a renderer, which
     * happens in setStyleType.
     */
    public void setBarSizes(float widthDp, float gapDp) {
        barWidth = widthDp;
        barGap = gapDp;
    }

    public void setStyleType(Theme theme) {
        int backgroundResId = theme.getPreviewResId(theme.getId());
        applyTheme(getContext(), theme.getId(), backgroundResId);

        // onSizeChanged is called directly with the current size so the new renderer gets bounds
        // and a gradient even though the size has not changed.
        onSizeChanged(getWidth(), getHeight(), 0, 0);

        // Asks for a new layout so the new renderer's measure decides the size.
        requestLayout();
    }

    public void setPlaying(boolean playing) {
        renderer.setEnabled(playing);
    }

    public void setVisualizerEnable(boolean enable) {
        renderer.setHighlightEnabled(enable);
    }
}
