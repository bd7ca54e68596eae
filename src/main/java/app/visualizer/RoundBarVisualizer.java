/*
 * Draws a visualizer as a stack of rounded horizontal bars filling the padded height: a
 * plain-colour track under each bar, with a gradient fill over it for the current amplitude.
 * measure must run before draw, since it sizes the bars and fits barCount and barGap that draw
 * reads. Each bar is a path from the left padding to a round right end whose x rises to the middle
 * bar and falls after it. The constructor also takes the colour and gradient colours from its own
 * values and the current theme, and sets margins on the view's layout params.
 */
package app.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlelor.library.view.visualizer.VisualizerView;

import app.theme.Theme;
import app.theme.ThemeManager;
import util.DensityUtils;

public class RoundBarVisualizer extends VisualizerStyle {

    private final Path barPath;
    private final RectF barRect;

    private float barWidth, barGap, slotWidth;
    private int barCount;

    private final Paint fillPaint;

    public RoundBarVisualizer(Context context, VisualizerView view, int color, int[] gradientColor, int mode, boolean rightToLeft) {
        super(context, view, color, gradientColor, mode, rightToLeft);

        Theme theme = ThemeManager.getInstance().getCurrentTheme();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLUE);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaint.setShader(gradient);

        barPath = new Path();
        barRect = new RectF();

        // Replaces the colour passed in; draw paints the track with it.
        this.color = 0xFF172F39;

        this.gradientColors = theme.getGradientPalette();

        int margin = DensityUtils.dpToPx(context, 16);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Mode 1 leaves the bottom margin at 0; the side margin goes on the left when rightToLeft,
        // else on the right.
        boolean bottomMode = mode == 1;
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            if (bottomMode) {
                layoutParams.setMargins(rightToLeft ? margin : 0, margin, rightToLeft ? 0 : margin, 0);
            } else {
                layoutParams.setMargins(rightToLeft ? margin : 0, margin, rightToLeft ? 0 : margin, margin);
            }
            view.setLayoutParams(layoutParams);
        } else if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            if (bottomMode) {
                layoutParams.setMargins(rightToLeft ? margin : 0, margin, rightToLeft ? 0 : margin, 0);
            } else {
                layoutParams.setMargins(rightToLeft ? margin : 0, margin, rightToLeft ? 0 : margin, margin);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    private void drawBar(Canvas canvas, int index, float strength, DrawArea area) {
        // Bar x runs from minX at index 0 up to maxX at the middle index, then back down. The
        // middle index is (barCount - 1) / 2 in integer division, e.g. 4 for 10 bars.
        float radius = barWidth / 2f;
        float maxX = slotWidth - radius;
        float minX = barGap * 2 - radius;
        float step = (maxX - minX) / ((barCount - 1) / 2);

        // x grows up to the middle bar and shrinks again after it
        float x;
        if (index < (barCount - 1) / 2) {
            x = minX + step * index;
        } else if (index > (barCount - 1) / 2) {
            x = maxX - step * (index - (barCount - 1) / 2);
        } else {
            x = maxX;
        }

        float height = barWidth * strength;
        float bottom = area.getHeight() - area.getPaddingTop() - area.getPaddingBottom();
        // Bars stack bottom up: the last index sits at the bottom, and each lower index moves up
        // by barGap + barWidth, e.g. 16 px per bar when both are 8.
        float y = bottom - (barCount - index - 1) * (barGap + barWidth);

        barPath.reset();
        barRect.set(x - radius, y - barWidth, x + radius, y);

        // The right end follows the circle of diameter barWidth in barRect, and asin gives where
        // the fill line meets it. height = radius gives 0 degrees, a quarter arc. height = barWidth
        // gives 90 degrees, the full right half.
        if (height > barWidth / 2f) {
            int angle = (int) ((Math.asin(height / radius - 1f) / Math.PI) * 180);
            barPath.arcTo(barRect, 360 - angle, angle);
            barPath.arcTo(barRect, 0, 90);
        } else {
            int angle = (int) ((Math.asin(1 - height / radius) / Math.PI) * 180);
            barPath.arcTo(barRect, angle, 90 - angle);
        }
        // The two lines run back to the left padding at the bar's top and bottom edges, and close
        // joins them to the arc.
        barPath.lineTo(area.getPaddingLeft(), y);
        barPath.lineTo(area.getPaddingLeft(), y - height);
        barPath.close();
        canvas.drawPath(barPath, fillPaint);
    }

    private void drawBars(Canvas canvas, int begin, int end, float strength, DrawArea area) {
        // begin and end count from the bottom bar, since begin 0 maps to index barCount - 1, so
        // the fill grows upward.
        for (int i = barCount - 1 - begin; i >= barCount - 1 - end; i--) {
            drawBar(canvas, i, strength, area);
        }
    }

    @Override
    public void draw(Canvas canvas, DrawArea area) {
        fillPaint.setColor(color);
        // The track is drawn first, in the plain colour with no shader, over every bar at full
        // strength.
        fillPaint.setShader(null);
        drawBars(canvas, 0, barCount - 1, 1, area);

        if (highlightEnabled || enabled) {
            // Amplitude is clamped to 0..1 and split into whole bars plus a part bar, e.g. 0.45
            // with 10 bars fills 4 bars and draws the fifth from the bottom at strength of about
            // 0.5.
            float amplitude = Math.max(0, Math.min(1, this.amplitude));
            int count = (int) (amplitude * barCount);
            fillPaint.setShader(gradient);
            drawBars(canvas, 0, count - 1, 1, area);
            float last = amplitude * barCount - count;
            if (last > 0) {
                drawBars(canvas, count, count, last, area);
            }
        }
    }

    @Override
    public int[] measure(DrawArea area) {
        int height = area.getHeight() - area.getPaddingTop() - area.getPaddingBottom();
        barGap = barWidth = DensityUtils.dpToPx(context, 8);
        slotWidth = 5 * barWidth;

        // n bars need 2n * barWidth - barWidth of height, a gap between each pair; e.g. height 200
        // and width 16 give barCount 6 and leftover 24, which is spread as barGap 20.
        barCount = (int) ((height + barWidth) / (barWidth * 2));
        float leftover = height - (barCount * 2 * barWidth - barWidth);
        if (leftover > 0) {
            barGap = barWidth + leftover / barCount;
        }

        // Width is slotWidth, five bar widths, plus horizontal padding; height is the area's full
        // height.
        return new int[]{(int) (slotWidth + area.getPaddingLeft() + area.getPaddingRight()), area.getHeight()};
    }

}
