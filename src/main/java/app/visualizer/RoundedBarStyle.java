/*
 * Draws two identical columns of rounded segments stacked from the bottom of the view, with the
 * segments below the current amplitude lit and every segment also drawn dim as a track. measure
 * computes segment size, spacing, column width and segment count, and draw depends on those
 * values. drawBars repeats a range of segments in each column, and drawRoundedBar builds one
 * segment's outline, cut at a fractional height when only part of it is lit. Track and lit passes
 * use the same shader and differ in paint alpha.
 */
package app.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlelor.library.view.visualizer.VisualizerView;

import app.theme.ThemeManager;
import util.DensityUtils;

public class RoundedBarStyle extends VisualizerStyle {
    private final Path barPath = new Path();
    private final RectF barRect = new RectF();
    /**
     * barSize is the segment height, columnWidth the width of each column, and gap both the
     * vertical spacing and the space between the two columns.
     */
    private float barSize;
    private float columnWidth;
    private int barCount;
    private float gap;

    public RoundedBarStyle(Context context, VisualizerView visualizerView,
            int color, int[] gradientColors, int orientation, boolean isMirrored,
            float widthFactor, float spacingFactor)
    {
        super(context, visualizerView,
                color, gradientColors, orientation, isMirrored,
                widthFactor, spacingFactor);

        this.gradientColors = ThemeManager.getInstance().getCurrentTheme().getGradientPalette();
        // Replaces the zero padding set by the base constructor with 3 dp on every side.
        int padding = DensityUtils.dpToPx(context, 3);
        visualizerView.setPadding(padding, padding, padding, padding);

        ViewGroup.LayoutParams layoutParams = visualizerView.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
            // Orientation 1 gets 16 dp top and bottom with 6 and 10 dp sides swapped by mirroring;
            // other orientations get 28 dp sides only. The ConstraintLayout branch uses 16 dp on
            // three sides with no bottom margin and ignores mirroring.
            if (orientation == 1) {
                int margin = DensityUtils.dpToPx(context, 16);
                lp.setMargins(
                        DensityUtils.dpToPx(context, isMirrored ? 6 : 10),
                        margin,
                        DensityUtils.dpToPx(context, isMirrored ? 10 : 6),
                        margin);
            } else {
                int margin = DensityUtils.dpToPx(context, 28);
                lp.setMargins(margin, 0, margin, 0);
            }
            visualizerView.setLayoutParams(lp);
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams;
            if (orientation == 1) {
                int margin = DensityUtils.dpToPx(context, 16);
                lp.setMargins(margin, margin, margin, 0);
            } else {
                int margin = DensityUtils.dpToPx(context, 28);
                lp.setMargins(margin, 0, margin, 0);
            }
            visualizerView.setLayoutParams(lp);
        }
    }

    private void drawBars(Canvas canvas, int startBarIndex, int endBarIndex,
            float heightFactor, DrawArea drawArea)
    {
        // Column 1 is shifted by one column width plus the gap; each translate is undone after its
        // column so the offsets do not accumulate.
        for (int column = 0; column < 2; column++) {
            float dx = column * (columnWidth + gap);
            canvas.translate(dx, 0);
            // Range indices count from the bottom: start 0 maps to barIndex barCount - 1. With
            // barCount 10, the range 0 to 2 draws barIndex 9, 8 and 7; an end below the start,
            // such as -1, draws nothing.
            for (int i = barCount - 1 - startBarIndex; i >= barCount - 1 - endBarIndex; i--) {
                drawRoundedBar(canvas, i, heightFactor, drawArea);
            }
            canvas.translate(-dx, 0);
        }
    }

    private void drawRoundedBar(Canvas canvas, int barIndex,
            float heightFactor, DrawArea drawArea)
    {
        float drawHeight = drawArea.getHeight()
                - drawArea.getPaddingTop()
                - drawArea.getPaddingBottom();
        // Corner radius is a quarter of the segment height, so each corner's square is half the
        // height and the straight part of each side is the other half.
        float radius = barSize / 4;
        float diameter = radius * 2;
        float straightHeight = barSize - diameter;

        // bottom and top are the segment's edges; the last index sits on the bottom of the area.
        float bottom = drawHeight - (barCount - barIndex - 1) * (barSize + gap);
        float top = bottom - barSize;
        float barHeight = barSize * heightFactor;

        barPath.reset();
        // Past three quarters of the segment the fill reaches the top corners, whose arcs are
        // shortened to end near bottom - barHeight. With barSize 8 (radius 2), barHeight 7 gives
        // sine (7 - 2 - 4) / 2 = 0.5 and a 30° sweep; full height gives 90°. Each arcTo joins the
        // previous point with a line, forming the left side, and close forms the right side.
        if (barHeight > barSize - radius) {
            barRect.set(columnWidth - diameter, bottom - diameter, columnWidth, bottom);
            barPath.arcTo(barRect, 0.0f, 90.0f);

            barRect.set(0.0f, bottom - diameter, diameter, bottom);
            barPath.arcTo(barRect, 90.0f, 90.0f);

            double sine = Math.max(0.0, Math.min(1.0, (barHeight - radius - straightHeight) * 1.0 / radius));
            int angle = (int) (Math.asin(sine) * 180.0 / Math.PI);

            barRect.set(0.0f, top, diameter, top + diameter);
            barPath.arcTo(barRect, 180.0f, angle);
            barRect.set(columnWidth - diameter, top, columnWidth, top + diameter);
            barPath.arcTo(barRect, 360 - angle, angle);
        } else if (barHeight >= radius) {
            // From one radius to three quarters of the segment the bottom corners stay whole and
            // the top is a flat line at bottom - barHeight.
            barRect.set(columnWidth - diameter, bottom - diameter, columnWidth, bottom);
            barPath.arcTo(barRect, 0.0f, 90.0f);
            barRect.set(0.0f, bottom - diameter, diameter, bottom);
            barPath.arcTo(barRect, 90.0f, 90.0f);

            barPath.lineTo(0.0f, bottom - barHeight);
            barPath.lineTo(columnWidth, bottom - barHeight);
        } else {
            // Below one radius only slivers of the bottom corners remain; starting at asin(1 -
            // barHeight / radius) puts the arc ends at bottom - barHeight. With radius 2 and
            // barHeight 1 the angle is 30°, so the arcs run 30° to 90° and 90° to 150°.
            double sine = Math.max(0.0, Math.min(1.0, 1.0 - barHeight * 1.0 / radius));
            int angle = (int) (Math.asin(sine) * 180.0 / Math.PI);

            barRect.set(columnWidth - diameter, bottom - diameter, columnWidth, bottom);
            barPath.arcTo(barRect, angle, 90 - angle);
            barRect.set(0.0f, bottom - diameter, diameter, bottom);
            barPath.arcTo(barRect, 90.0f, 90 - angle);

        }
        barPath.close();
        canvas.drawPath(barPath, paint);
    }

    @Override
    public void draw(Canvas canvas, DrawArea drawArea) {
        canvas.translate(drawArea.getPaddingLeft(), drawArea.getPaddingTop());

        // Track pass: every segment at full height and alpha 51.
        paint.setAlpha(51);
        paint.setShader(gradient);
        drawBars(canvas, 0, barCount - 1, 1.0f, drawArea);

        if (highlightEnabled || enabled) {
            // With barCount 20 and amplitude 0.43 this lights 8 whole segments and the ninth at
            // about 0.6 of its height. At amplitude 1 every segment is whole and the fraction is
            // 0, so the partial pass never indexes past the top segment.
            float ratio = Math.max(0.0f, Math.min(1.0f, amplitude));
            int maxBars = (int) (barCount * ratio);

            if (gradient != null) {
                paint.setAlpha(255);
                paint.setShader(gradient);
            }

            drawBars(canvas, 0, maxBars - 1, 1.0f, drawArea);
            float heightFactor = ratio * barCount - maxBars;
            if (heightFactor > 0f) {
                drawBars(canvas, maxBars, maxBars, heightFactor, drawArea);
            }
        }
        canvas.translate(-drawArea.getPaddingLeft(), -drawArea.getPaddingTop());
    }

    @Override
    public int[] measure(DrawArea drawArea) {
        int height = drawArea.getHeight() - drawArea.getPaddingTop()
                - drawArea.getPaddingBottom();
        // Segment height is spacingFactor and column width widthFactor times a 2 dp unit, both
        // fixed before the leftover is spread, so only the gap grows. Example: a 4 px unit with
        // the default factors gives segments of 10 and columns of 19.2; height 200 fits 14
        // segments in 192 px, and the gap becomes 4 + 8 / 14, about 4.57.
        barSize = DensityUtils.dpToPx(context, 2);
        gap = barSize;
        barSize *= spacingFactor;
        columnWidth = gap * widthFactor;

        barCount = (int) ((height + gap) / (barSize + gap));

        float leftover = height - ((barSize + gap) * barCount - gap);
        if (leftover > 0) {
            gap += leftover / barCount;
        }
        // Width covers both columns and the stretched gap between them, matching the offset
        // drawBars uses.
        return new int[] {
                (int) (columnWidth * 2 + gap
                        + drawArea.getPaddingLeft() + drawArea.getPaddingRight()),
                drawArea.getHeight()
        };
    }

    @Override
    public void updateGradient(DrawArea drawArea) {
        super.updateGradient(drawArea);
    }
}
