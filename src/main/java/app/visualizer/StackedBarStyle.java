/*
 * Draws five identical columns of pill-shaped segments stacked from the bottom, first every
 * segment at low alpha as a track, then the segments below the current amplitude opaque. measure
 * must run first, since it sets the segment width, height, spacing and count that the drawing
 * methods read. drawBars repeats a range of segments, counted from the bottom, in each column, and
 * drawRoundedBar outlines one segment with semicircular ends, cut at a fractional height for the
 * partly lit segment.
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

public class StackedBarStyle extends VisualizerStyle {
    private final Path barPath = new Path();
    private final RectF barRect = new RectF();
    private float segmentHeight;
    private float barWidth;
    private int barCount;
    private float gap;

    public StackedBarStyle(Context context, VisualizerView visualizerView,
            int color, int[] gradientColors, int orientation, boolean isMirrored,
            float widthFactor, float spacingFactor)
    {
        super(context, visualizerView, color, gradientColors, orientation, isMirrored,
                widthFactor, spacingFactor);
        this.gradientColors = ThemeManager.getInstance().getCurrentTheme().getGradientPalette();
        this.color = 0xff212226;

        // Replaces the zero padding from the base constructor with 6 dp on each side.
        int padding = DensityUtils.dpToPx(context, 6);
        visualizerView.setPadding(padding, padding, padding, padding);

        ViewGroup.LayoutParams layoutParams = visualizerView.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
            // Orientation 1 gets 8 dp top and bottom with 6 and 10 dp sides swapped by mirroring;
            // other orientations get 28 dp sides only. The ConstraintLayout branch uses 16 dp on
            // three sides and no bottom margin.
            if (orientation == 1) {
                int margin = DensityUtils.dpToPx(context, 8);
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
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) layoutParams;
            if (orientation == 1) {
                int margin = DensityUtils.dpToPx(context, 16);
                clp.setMargins(margin, margin, margin, 0);
            } else {
                int margin = DensityUtils.dpToPx(context, 28);
                clp.setMargins(margin, 0, margin, 0);
            }
            visualizerView.setLayoutParams(clp);
        }
    }

    private void drawBars(Canvas canvas, int startBarIndex, int endBarIndex,
            float heightFactor, DrawArea drawArea)
    {
        // Columns sit barWidth + gap apart, so the fifth starts at 4 * (barWidth + gap), which
        // matches the width measure reports.
        for (int column = 0; column < 5; column++) {
            float dx = column * (barWidth + gap);
            canvas.translate(dx, 0);
            // Range index 0 is the bottom segment (barIndex barCount - 1); when no segment is lit
            // the range 0 to -1 is empty.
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
                - drawArea.getPaddingTop() - drawArea.getPaddingBottom();
        // Half the bar width, so each end is a full semicircle.
        float radius = barWidth / 2;

        // Count of segments below this one; the lowest has offset 0 and sits on the drawable
        // bottom.
        float barOffset = barCount - barIndex - 1;
        // bottom and top are the segment's edges.
        float bottom = drawHeight - barOffset * (segmentHeight + gap);
        float top = bottom - segmentHeight;
        float barHeight = segmentHeight * heightFactor;

        barPath.reset();
        // Full bottom cap, straight sides, and a top cap swept by the part above segmentHeight minus
        // the radius. With radius 4 and segmentHeight 12, height 10 gives sine 0.5, a 30° sweep on
        // each side.
        if (barHeight > segmentHeight - radius) {
            barRect.set(0.0f, bottom - barWidth, barWidth, bottom);
            // Half turn clockwise from the right point through the bottom to the left point, then
            // a straight left side up to the top cap's center height.
            barPath.arcTo(barRect, 0.0f, 180.0f);
            barPath.lineTo(0.0f, top + radius);
            barRect.set(0.0f, top, barWidth, top + barWidth);

            double sine = Math.max(0.0, Math.min(1.0, (barHeight + radius - segmentHeight) * 1.0 / radius));
            int angle = (int) (Math.asin(sine) * 180.0 / Math.PI);

            barPath.arcTo(barRect, 180.0f, angle);
            // Ends at the right point of the top cap; close then draws the right side straight
            // down to the start of the bottom arc.
            barPath.arcTo(barRect, 360 - angle, angle);
        } else if (barHeight >= radius) {
            // From one radius up to segmentHeight - radius: the full bottom cap plus a flat top at
            // bottom - barHeight.
            barRect.set(0.0f, bottom - barWidth, barWidth, bottom);
            barPath.arcTo(barRect, 0.0f, 180.0f);

            barPath.lineTo(0.0f, bottom - barHeight);
            barPath.lineTo(barWidth, bottom - barHeight);
        } else {
            // Below one radius only the lower part of the cap remains: the arc runs symmetrically
            // from angle to 180 - angle, so its ends sit at bottom - barHeight. With radius 4 and
            // barHeight 2, sine 0.5 gives an arc from 30° to 150°.
            barRect.set(0.0f, bottom - barWidth, barWidth, bottom);
            double sine = Math.max(0.0, Math.min(1.0, 1.0 - barHeight * 1.0 / radius));
            int angle = (int) (Math.asin(sine) * 180.0 / Math.PI);

            barPath.arcTo(barRect, angle, (90 - angle) * 2);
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
            float ratio = Math.max(0.0f, Math.min(1.0f, amplitude));
            // Whole lit segments; the fractional rest sets the height of the next one. 19 segments
            // at amplitude 0.5 give 9 whole segments and a tenth at half height.
            int maxBars = (int) (barCount * ratio);

            // Alpha has to return to 255 because the track pass left it at 51.
            paint.setAlpha(255);
            if (gradient != null) {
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
        // Bar width and segment height are multiples of a 1.5 dp unit fixed before the leftover is
        // spread, so only the gap stretches.
        gap = DensityUtils.dpToPx(context, 1.5f);
        barWidth = widthFactor * gap;
        segmentHeight = spacingFactor * gap;

        // Example: gap 3, segmentHeight 7.5 and height 200 give 19 segments using 196.5 px, so the
        // gap grows by 3.5 / 19.
        barCount = (int) ((height + gap) / (segmentHeight + gap));

        float leftover = height - ((segmentHeight + gap) * barCount - gap);
        if (leftover > 0) {
            gap += leftover / barCount;
        }
        // Five bars plus the four stretched gaps between them and horizontal padding; the height
        // passes through.
        return new int[] {
                (int) (barWidth * 5 + gap * 4
                        + drawArea.getPaddingLeft() + drawArea.getPaddingRight()),
                drawArea.getHeight()
        };
    }

    @Override
    public void updateGradient(DrawArea drawArea) {
        super.updateGradient(drawArea);
    }
}
