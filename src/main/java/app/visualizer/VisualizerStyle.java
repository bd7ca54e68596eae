/*
 * Holds the state shared by the visualizer styles: a paint, the base gradient, the current
 * amplitude and a cache of amplitude shaders. Callers feed spectrum frames to updateSpectrum,
 * which turns a few bins into a smoothed amplitude and asks the view to redraw; subclasses read
 * that amplitude in draw after measure has sized them. When an enable flag is turned off with a
 * nonzero amplitude, a task on ThreadUtil decays it every 120 ms so the display falls to zero
 * instead of freezing.
 */
package app.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.zenlelor.library.view.visualizer.VisualizerView;

import java.util.Arrays;
import java.util.HashMap;

import util.DensityUtils;
import util.ThreadUtil;

public abstract class VisualizerStyle {
    protected Context context;
    protected final Paint paint;
    private final VisualizerView view;

    protected int color;
    protected int[] gradientColors;
    protected LinearGradient gradient;
    protected int orientation;
    protected boolean mirrored;
    protected float widthFactor = 4.8f;
    protected float spacingFactor = 2.5f;

    /**
     * Written by updateSpectrum and the decay task; readers clamp it to 0..1 before use.
     */
    protected float amplitude;
    protected float[] spectrum;
    protected boolean highlightEnabled = true;
    protected boolean enabled = true;
    /**
     * Maps the int key from buildShader to a LinearGradient; the map is raw, so lookups need a
     * cast.
     */
    protected final HashMap gradientCache = new HashMap();

    public VisualizerStyle(Context context, VisualizerView visualizerView,
            int color, int[] gradientColors, int orientation, boolean isMirrored)
    {
        this(context, visualizerView,
                color, gradientColors, orientation, isMirrored,
                4.8f, 2.5f);
    }

    public VisualizerStyle(Context context, VisualizerView visualizerView,
            int color, int[] gradientColors, int orientation, boolean isMirrored,
            float widthFactor, float spacingFactor)
    {
        this.context = context;
        this.view = visualizerView;
        this.color = color;
        this.gradientColors = gradientColors;
        this.orientation = orientation;
        this.mirrored = isMirrored;
        this.widthFactor = widthFactor;
        this.spacingFactor = spacingFactor;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.color);
        paint.setStrokeWidth(DensityUtils.dpToPx(context, 1));
        paint.setAntiAlias(true);

        // Starts as 513 zeros so the decay task can clear it before any frame arrives.
        spectrum = new float[513];
        // Clears background and padding; subclass constructors set their own padding after this.
        visualizerView.setBackgroundResource(0);
        visualizerView.setPadding(0, 0, 0, 0);
    }

    protected Shader buildShader(DrawArea drawArea) {
        // The stop sits at 1 - amplitude, and the key is that position scaled to 0..200, so at
        // most 201 shaders are cached. Each has a hard stop: color above, transparent below.
        // Amplitude 0.25 gives key 150 and color over the top 75%. Nearby amplitudes share a key
        // and reuse the first shader built for it, whose height is fixed at creation.
        float amplitude = Math.max(0.0f, Math.min(1.0f, this.amplitude));
        amplitude = 1.0f - amplitude;
        int key = (int) (200.0f * amplitude);
        LinearGradient gradient = (LinearGradient) gradientCache.get(key);
        if (gradient == null) {
            gradient = new LinearGradient(0.0f, 0.0f, 0.0f,
                    drawArea.getHeight() - drawArea.getPaddingTop() - drawArea.getPaddingBottom(),
                    new int[] {
                            color, 0
                    }, new float[] {
                            amplitude, amplitude
                    }, Shader.TileMode.CLAMP);
            gradientCache.put(key, gradient);
        }
        return gradient;
    }

    public void clearCache() {
        gradientCache.clear();
    }

    public abstract void draw(Canvas canvas, DrawArea drawArea);

    public abstract int[] measure(DrawArea drawArea);

    /**
     * Ignored unless both flags are on, leaving the decay task in charge; values needs at least 40
     * entries.
     */
    public void updateSpectrum(float[] values) {
        if (!enabled || !highlightEnabled) {
            return;
        }

        this.spectrum = values;
        float level = Math.max(values[1], values[2]) * 0.3f
                + Math.max(values[16], values[39]) * 0.7f;

        if (level < 0.01f) {
            // Near silence the amplitude is squared on each call, so it falls fast (0.5, 0.25,
            // 0.0625). A full 1 first drops to 0.9.
            amplitude *= Math.min(amplitude, 0.9f);
            if (amplitude < 0.001f) {
                amplitude = 0.0f;
            }
        } else {
            // Eases the level up as 1 - (1 - level)^7, so level 0.1 gives about 0.52.
            amplitude = StyleUtils.interpolate(3.5f, level);
        }
        // postInvalidate lets this run off the UI thread.
        view.postInvalidate();
    }

    public void resetCache() {
        gradientCache.clear();
    }

    /**
     * Runs from the drawable bottom (y = height) to the top, so the first palette color is at the
     * bottom, with colors spaced evenly. With no palette the previous gradient stays; cached
     * shaders are dropped either way because their heights may be stale.
     */
    public void updateGradient(DrawArea drawArea) {
        gradientCache.clear();
        if (gradientColors != null) {
            int height = drawArea.getHeight() - drawArea.getPaddingTop() - drawArea.getPaddingBottom();
            gradient = new LinearGradient(0, height, 0, 0, gradientColors, null, Shader.TileMode.CLAMP);
        }
    }

    // Lets the amplitude decay step by step until it reaches zero
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Squared every 120 ms (a full 1 first drops to 0.9): 0.9 becomes 0.81, 0.66, 0.43,
            // 0.19, 0.034, 0.0012, then drops below 0.001, snaps to zero and clears the spectrum.
            amplitude *= Math.min(amplitude, 0.9f);

            if (amplitude < 0.001f) {
                amplitude = 0.0f;
                Arrays.fill(spectrum, 0);
            }

            view.postInvalidate();
            // Re-posts itself while the amplitude is above zero; the chain ends once it snaps to
            // zero.
            if (amplitude > 0.0f) {
                ThreadUtil.getInstance().postDelayed(this, 120);
            }
        }
    };

    /**
     * Removing before posting keeps a single decay chain; nothing is posted when the amplitude is
     * already zero.
     */
    protected void scheduleUpdate() {
        if (amplitude > 0.0f) {
            ThreadUtil.getInstance().removeCallbacks(updateTask);
            ThreadUtil.getInstance().postDelayed(updateTask, 120);
        }
    }

    /**
     * Cancels any pending decay; turning the flag off restarts it, since updateSpectrum then stops
     * updating the amplitude while subclasses still draw. Turning it on keeps the amplitude as is
     * until the next frame.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        ThreadUtil.getInstance().removeCallbacks(updateTask);
        if (!enabled) {
            scheduleUpdate();
        }
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
        ThreadUtil.getInstance().removeCallbacks(updateTask);
        if (!highlightEnabled) {
            scheduleUpdate();
        }
    }

}
