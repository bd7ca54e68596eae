/*
 * Draws a rotary control as a 240-degree ring arc with a thumb drawable rotated to match, reading
 * the progress, bounds, sizes, colors and drawable held by RotateRenderer. measure rewrites
 * AT_MOST specs into exact sizes based on the drawable's intrinsic size. layout fits a square
 * bounds into the padded area, grows arcRect around it and drops the cached gradient and blur, so
 * draw rebuilds them for the new geometry. draw paints the thumb, then the track and the progress
 * arc over it.
 */
package app.rotate;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.view.View.MeasureSpec;

import com.zenlelor.library.view.rotate.RotateRenderer;

import util.ColorStates;

public class ArcRingRenderer extends RotateRenderer {

	/**
	 * Set in layout to bounds grown outward by half the stroke plus thumbSize, so the stroke runs
	 * outside the thumb drawable.
	 */
	private final RectF arcRect;
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Gradient and blur are built lazily on the first enabled draw and nulled in layout, because
	 * the gradient depends on arcRect's center.
	 */
	private SweepGradient sweepGradient;
	private BlurMaskFilter blurFilter;

	public ArcRingRenderer(Context context, int strokeWidth, int thumbSize, Drawable thumb, int trackColor, int disabledColor, int progressColor, int[] gradientColors) {
		super(context, strokeWidth, thumbSize, thumb, null, trackColor, disabledColor, progressColor, gradientColors);
		arcPaint.setStrokeWidth(this.strokeWidth);
		arcPaint.setStyle(Style.STROKE);
		arcPaint.setStrokeCap(Cap.ROUND);
		arcRect = new RectF();
	}

	private void drawProgressArc(Canvas canvas, boolean enable) {

		// Clearing the shader and mask left from the previous frame makes the track draw in plain
		// trackColor.
		arcPaint.setShader(null);
		arcPaint.setMaskFilter(null);

		// Progress is scaled so that 100 fills the whole 240 degrees; progress 50 gives 120.
		final float sweepAngle = progress * 240f / 100;

		arcPaint.setColor(trackColor);
		// A start of -210 is 150 degrees, lower left; sweeping 240 clockwise ends at 30 degrees,
		// lower right, leaving a 120-degree gap at the bottom.
		canvas.drawArc(arcRect, -210, 240, false, arcPaint);

		if (enable) {
			// With gradient colors set, the shader supplies the color; otherwise the progress
			// color is used.
			if (gradientColors != null)
				applyGradient(arcPaint);
			else
				arcPaint.setColor(progressColor);
			// The blur applies to the gradient and to the plain progress color alike.
			applyBlur(arcPaint);
		} else {
			arcPaint.setShader(null);
			arcPaint.setMaskFilter(null);
			arcPaint.setColor(disabledColor);
		}

		canvas.drawArc(arcRect, -210, sweepAngle, false, arcPaint);
	}

	private void drawThumb(Canvas canvas, boolean enable) {
		// The rotation runs from -120 at progress 0 to +120 at 100; at 50 the drawable is
		// unrotated, matching the arc end straight above the center.
		final float angle = progress * 240f / 100;
		final float cx = bounds.centerX();
		final float cy = bounds.centerY();
		canvas.save();
		canvas.rotate(angle - 120, cx, cy);
		if (primaryDrawable != null) {
			primaryDrawable.setState(enable ? ColorStates.stateEnabled : ColorStates.stateDisabled);
			primaryDrawable.setBounds(bounds);
			primaryDrawable.draw(canvas);
		}
		canvas.restore();
	}

	private void applyBlur(Paint paint) {
		if (blurFilter == null)
			blurFilter = new BlurMaskFilter(strokeWidth / 2f, BlurMaskFilter.Blur.SOLID);
		if (paint != null)
			paint.setMaskFilter(blurFilter);
	}

	private void applyGradient(Paint paint) {
		if (sweepGradient == null) {
			final float cx = arcRect.centerX();
			final float cy = arcRect.centerY();
			sweepGradient = new SweepGradient(cx, cy, gradientColors, null);
			final Matrix matrix = new Matrix();
			sweepGradient.getLocalMatrix(matrix);
			// setRotate replaces the fetched matrix; turning the gradient 90 degrees moves its
			// seam from the right side to the bottom, inside the arc's gap.
			matrix.setRotate(90f, cx, cy);
			sweepGradient.setLocalMatrix(matrix);
		}
		if (paint != null)
			paint.setShader(sweepGradient);
	}

	@Override
	public void draw(Canvas canvas, boolean enable) {
		// The arc is painted after the thumb, so it lies on top.
		drawThumb(canvas, enable);
		drawProgressArc(canvas, enable);
	}

	@Override
	public int[] measure(int widthSpec, int heightSpec, int measuredWidth, int measuredHeight, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

		final int wMode = MeasureSpec.getMode(widthSpec);
		final int hMode = MeasureSpec.getMode(heightSpec);

		// Only AT_MOST specs are rewritten, and only when a drawable exists; other modes pass
		// through. Width reserves thumbSize plus stroke on both sides, height only once. Example:
		// intrinsic 100x100, thumbSize 10, stroke 6 and no padding give 132 by 116.
		if (wMode == MeasureSpec.AT_MOST) {
			if (primaryDrawable != null) {
				final int wrapWidth = primaryDrawable.getIntrinsicWidth() + (thumbSize + strokeWidth) * 2 + paddingLeft + paddingRight;
				final int specWidth = MeasureSpec.getSize(widthSpec);
				// A spec size of 0 means no cap; otherwise the wrap size is clipped to it, so 132
				// becomes 120 under a 120 limit.
				int targetWidth = specWidth > 0 && wrapWidth > specWidth ? specWidth : wrapWidth;
				widthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
			}
		}

		if (hMode == MeasureSpec.AT_MOST) {
			if (primaryDrawable != null) {
				final int wrapHeight = primaryDrawable.getIntrinsicHeight() + thumbSize + strokeWidth + paddingTop + paddingBottom;
				final int specHeight = MeasureSpec.getSize(heightSpec);
				int targetHeight = specHeight > 0 && wrapHeight > specHeight ? specHeight : wrapHeight;
				heightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
			}
		}

		return new int[] {widthSpec, heightSpec};
	}

	@Override
	public void layout(int availableWidth, int availableHeight, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

		availableWidth = availableWidth - paddingLeft - paddingRight;
		availableHeight = availableHeight - paddingTop - paddingBottom;

		// The width loses the ring band on both sides plus another thumbSize on each side; the
		// height loses one band. Example: 300x300, stroke 6, thumb 10 gives min(248, 284) = 248.
		final int size = Math.min(availableWidth - (strokeWidth + thumbSize) * 2 - (thumbSize * 2), availableHeight - (strokeWidth + thumbSize));
		bounds.set(0, 0, size, size);

		// horizontally centered in the full width
		final int left = (availableWidth + paddingLeft + paddingRight) / 2 - size / 2;
		// In the same example top = (300 - 16 - 248) / 2 + 16 = 34, which keeps the ring band
		// above the square; left is 150 - 124 = 26.
		final int top = paddingTop + (availableHeight - (strokeWidth + thumbSize) - size) / 2 + (strokeWidth + thumbSize);
		bounds.offsetTo(left, top);

		arcRect.set(bounds);
		final float offset = strokeWidth / 2f + thumbSize;
		// A negative inset grows the rect by offset on every side, 3 + 10 = 13 in the example, so
		// the stroke's center line lies beyond the thumb band.
		arcRect.inset(-offset, -offset);

		// The cached shader and blur are dropped so the next enabled draw rebuilds them for the
		// new arcRect.
		sweepGradient = null;
		blurFilter = null;
	}

}
