/*
 * Draws a column of rectangular bars whose widths grow evenly from the narrow top row to the wide
 * bottom row, with the rows filling the view's height. measure must run before draw, because it
 * sets the row height, the spacing, the row count and the width range that drawLines reads. Each
 * draw traces the same rows up to three times: filled with the base gradient, then filled with the
 * base class's amplitude shader while either enable flag is on, then outlined in black.
 */
package app.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlelor.library.view.visualizer.VisualizerView;

import app.theme.ThemeManager;
import util.DensityUtils;

public class LineBarStyle extends VisualizerStyle {
    private final Path linePath = new Path();
    /**
     * Spacing between rows in pixels; measure stretches it so the last row ends exactly at the
     * bottom of the drawable height.
     */
    private float rowGap;
    private float rowHeight;
    private int barCount;
    /**
     * minX and maxX are the widths of the top and bottom rows; measure makes maxX three times
     * minX.
     */
    private float minX;
    private float maxX;

    public LineBarStyle(Context context, VisualizerView visualizerView,
            int color, int[] gradientColors, int orientation, boolean isMirrored)
    {
        super(context, visualizerView, color, gradientColors, orientation, isMirrored);
        this.gradientColors = ThemeManager.getInstance().getCurrentTheme().getGradientPalette();
        paint.setStrokeWidth(DensityUtils.dpToPx(context, 1.6f));

        int margin = DensityUtils.dpToPx(context, 8);
        // Overrides the passed color after the base constructor already gave it to the paint, so
        // this value reaches drawing through buildShader, as the translucent overlay above the
        // amplitude line.
        this.color = 0xb3ffffff;
        ViewGroup.LayoutParams layoutParams = visualizerView.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
            // Orientation 1 has no bottom margin; any other orientation gets 8 dp top and bottom.
            // The side margin goes left when mirrored and right otherwise, and the
            // ConstraintLayout branch repeats the same rule.
            if (orientation != 1) {
                lp.setMargins(isMirrored ? margin : 0,
                        margin,
                        isMirrored ? 0 : margin,
                        margin);
            } else {
                lp.setMargins(
                        isMirrored ? margin : 0,
                        margin,
                        isMirrored ? 0 : margin,
                        0);
            }
            visualizerView.setLayoutParams(lp);
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams;
            if (orientation != 1) {
                lp.setMargins(
                        isMirrored ? margin : 0,
                        margin,
                        isMirrored ? 0 : margin,
                        margin);
            } else {
                lp.setMargins(
                        isMirrored ? margin : 0,
                        margin,
                        isMirrored ? 0 : margin,
                        0);
            }
            visualizerView.setLayoutParams(lp);
        }
    }

    private void drawLines(Canvas canvas) {
        float lineShiftX, barPadding;
        // Rows are rowHeight tall with rowGap between them. The width steps evenly from minX to
        // maxX over barCount - 1 steps; a single row stays at minX.
        lineShiftX = barCount > 1 ? (maxX - minX) / (barCount - 1) : 0;
        // Insets each rectangle by half the stroke width, so the outline pass stays inside its row
        // and is not clipped at x = 0.
        barPadding = paint.getStrokeWidth() / 2f;
        for (int count = 0; count < barCount; count++) {
            // Row 0 is at the top and is the narrowest; with minX 12, maxX 36 and 4 rows the
            // widths are 12, 20, 28 and 36.
            float top = (count * (rowHeight + rowGap));
            float lineBottomX = minX + (count * lineShiftX);
            linePath.reset();
            linePath.moveTo(barPadding, top + barPadding);
            linePath.lineTo(barPadding, (top + rowHeight) - barPadding);
            linePath.lineTo(lineBottomX - barPadding, (top + rowHeight) - barPadding);
            linePath.lineTo(lineBottomX - barPadding, top + barPadding);
            linePath.close();
            canvas.drawPath(linePath, paint);
        }
    }

    @Override
    public void draw(Canvas canvas, DrawArea drawArea) {
        // Moves the origin to the padded corner so rows start at 0; the opposite translate at the
        // end restores the canvas for the caller.
        canvas.translate(drawArea.getPaddingLeft(), drawArea.getPaddingTop());

        paint.setShader(gradient);
        paint.setStyle(Paint.Style.FILL);
        drawLines(canvas);

        // The amplitude shader is transparent below its stop, so the gradient from the first pass
        // still shows there while the rows above it are washed with color.
        if (highlightEnabled || enabled) {
            paint.setShader(buildShader(drawArea));
            paint.setStyle(Paint.Style.FILL);
            drawLines(canvas);
        }
        paint.setShader(null);
        paint.setColor(0xff000000);
        paint.setStyle(Paint.Style.STROKE);
        drawLines(canvas);
        canvas.translate(-drawArea.getPaddingLeft(), -drawArea.getPaddingTop());
    }

    @Override
    public int[] measure(DrawArea drawArea) {
        int height = drawArea.getHeight() - drawArea.getPaddingTop()
                - drawArea.getPaddingBottom();
        // Row height and both widths are fixed multiples of a 6 dp unit, computed before the
        // leftover is added, so only the spacing stretches.
        rowGap = DensityUtils.dpToPx(context, 6);
        rowHeight = rowGap * 3f;
        maxX = rowGap * 6f;
        minX = maxX / 3f;

        // Example: height 200 with rowGap 6 gives 8 rows using 186 px. The leftover 14 is spread
        // into the spacing, which becomes 7.75.
        barCount = (int) ((height + rowGap) / (rowGap + rowHeight));
        float leftover = height - ((rowGap + rowHeight) * barCount - rowGap);
        if (leftover > 0) {
            rowGap += leftover / barCount;
        }
        // Reports the widest row plus horizontal padding as the width and passes the full height
        // through.
        return new int[] {
                (int) (maxX + drawArea.getPaddingLeft() + drawArea.getPaddingRight()),
                drawArea.getHeight()
        };
    }

    @Override
    public void updateGradient(DrawArea drawArea) {
        super.updateGradient(drawArea);
    }
}
