/*
 * Draws a rotary control as a ring of 28 small rectangles spanning 240 degrees around a rotated
 * thumb drawable, reading the progress, bounds, sizes, colors and drawables held by
 * RotateRenderer. layout must run before drawing: it sizes the tick from the smaller padded side,
 * centers the square bounds, parks a template tick just left of them and derives tickAngle. draw
 * returns early while tickAngle is still 0. Each tick is painted by rotating the canvas around the
 * bounds center and filling the template in the progress color, the track color or a split of
 * both. measure recomputes tickSize and rewrites AT_MOST specs into exact sizes.
 */
package app.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Path.Op;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View.MeasureSpec;

import com.zenlelor.library.view.rotate.RotateRenderer;

import util.ColorStates;

public class TickRingRenderer extends RotateRenderer {

	/**
	 * One eighteenth of the smaller padded side, written by both measure and layout.
	 */
	private int tickSize;
	/**
	 * Half the angle one tick subtends from the bounds center; it stays 0 until layout computes
	 * it.
	 */
	private float tickAngle;
	/**
	 * Template tick left of bounds, tickSize wide and a third as tall; every tick is this rect
	 * drawn under a different canvas rotation.
	 */
	private final Rect tickRect = new Rect();
	private Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * These paths are reused for each partially filled tick instead of being allocated on every
	 * draw.
	 */
	private Path tickPath;
	private Path clipPath;

	public TickRingRenderer(Context context, int thumbSize, Drawable thumb, Drawable dial, int trackColor, int disabledColor, int progressColor, int[] gradientColors) {
		// A stroke width of 0 is passed because this renderer draws no stroke; dial becomes the
		// second drawable.
		super(context, 0, thumbSize, thumb, dial, trackColor, disabledColor, progressColor, gradientColors);
		// The color is overwritten before every tick is drawn.
		tickPaint.setColor(0xFFFFFFFF);
		tickPaint.setStyle(Style.FILL);

		tickPath = new Path();
		clipPath = new Path();
	}

	private void drawTicks(Canvas canvas, boolean enable) {

		final float cx = bounds.centerX();
		final float cy = bounds.centerY();
		final float angle = tickAngle;
		// Progress maps onto the ticks' span plus half a tick at each end: progress 0 gives
		// -tickAngle, the leading edge of the first tick, and 100 gives 240 + tickAngle, the
		// trailing edge of the last.
		final float rotateAngle = 2 * angle + 240;
		final float progressAngle = rotateAngle * progress / 100 - angle;
		for (int i = 0; i < 28; i++) {
			// 8.888889 is 240/27, so ticks 0 to 27 sit at 0 to 240 degrees.
			final float start = i * 8.888889f;
			canvas.save();
			// The template tick lies at 180 degrees; rotating by start - 30 puts tick 0 at 150
			// degrees, lower left, and tick 27 at 30 degrees, lower right.
			canvas.rotate(start - 30, cx, cy);
			// Tick i covers start - tickAngle to start + tickAngle. Progress past that range fills
			// the tick, progress before it leaves the track color, and progress inside it splits
			// the tick.
			if (progressAngle >= start + angle) {
				tickPaint.setColor(enable ? progressColor : disabledColor);
				canvas.drawRect(tickRect, tickPaint);
			} else if (progressAngle <= start - angle) {
				tickPaint.setColor(trackColor);
				canvas.drawRect(tickRect, tickPaint);
			} else {
				// partially filled tick: shifted fill rect clipped to the tick
				tickPath.reset();
				clipPath.reset();
				tickPaint.setColor(trackColor);
				canvas.drawRect(tickRect, tickPaint);
				tickPath.addRect(tickRect.left, tickRect.top, tickRect.right, tickRect.bottom, Direction.CW);
				// This is the fraction of the tick already passed. Example: tickAngle 2, tick 0
				// and progressAngle 0 give 0.5; with a tick height of 6, moveY = 3.
				final float percent = (progressAngle - (start - angle)) / (angle * 2);
				int moveY = (int) (tickRect.height() - percent * tickRect.height());
				// The copy shifted down by moveY and intersected with the tick keeps only its
				// lower percent share, the side the sweep reaches first, drawn over the track
				// color.
				clipPath.addRect(tickRect.left, tickRect.top + moveY, tickRect.right, tickRect.bottom + moveY, Direction.CW);
				tickPaint.setColor(enable ? progressColor : disabledColor);
				clipPath.op(tickPath, Op.INTERSECT);
				canvas.drawPath(clipPath, tickPaint);
			}
			canvas.restore();
		}
	}

	private void drawThumb(Canvas canvas, boolean enable) {
		final float rotateAngle = 2 * tickAngle + 240;
		final float progressAngle = rotateAngle * progress / 100;
		final float cx = bounds.centerX();
		final float cy = bounds.centerY();
		canvas.save();
		// The thumb rotation runs from -(120 + tickAngle) at progress 0 to 120 + tickAngle at 100,
		// so progress 50 leaves the drawable unrotated.
		canvas.rotate(progressAngle - 120 - tickAngle, cx, cy);
		if (primaryDrawable != null) {
			primaryDrawable.setState(enable ? ColorStates.stateEnabled : ColorStates.stateDisabled);
			primaryDrawable.setBounds(bounds);
			primaryDrawable.draw(canvas);
		}
		canvas.restore();
	}

	@Override
	public void draw(Canvas canvas, boolean enable) {
		// tickAngle is 0 until layout sets it, so nothing is drawn before the geometry exists.
		if (tickAngle <= 0)
			return;
		drawThumb(canvas, enable);
		// The ticks are drawn after the thumb, so they lie on top.
		drawTicks(canvas, enable);
	}

	@Override
	public int[] measure(int widthSpec, int heightSpec, int measuredWidth, int measuredHeight, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

		final int availableWidth = measuredWidth - paddingLeft - paddingRight;
		final int availableHeight = measuredHeight - paddingTop - paddingBottom;
		// tickSize is taken from the measured size here, so the wrap sizes below use it before
		// layout recomputes it.
		tickSize = Math.min(availableWidth, availableHeight) / 18;

		final int wMode = MeasureSpec.getMode(widthSpec);
		final int hMode = MeasureSpec.getMode(heightSpec);

		// Width reserves thumbSize plus tickSize on both sides and height reserves them once. A
		// non-zero AT_MOST size caps the result, and other modes pass through.
		if (wMode == MeasureSpec.AT_MOST) {
			if (primaryDrawable != null) {
				final int wrapWidth = primaryDrawable.getIntrinsicWidth() + (thumbSize + tickSize) * 2 + paddingLeft + paddingRight;
				final int specWidth = MeasureSpec.getSize(widthSpec);
				int targetWidth = specWidth > 0 && wrapWidth > specWidth ? specWidth : wrapWidth;
				widthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
			}
		}

		if (hMode == MeasureSpec.AT_MOST) {
			if (primaryDrawable != null) {
				final int wrapHeight = primaryDrawable.getIntrinsicHeight() + thumbSize + tickSize + paddingTop + paddingBottom;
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
		// Example: a 360x360 padded area gives tickSize 20 and a 20x6 template tick.
		final int tickSize = Math.min(availableWidth, availableHeight) / 18;
		this.tickSize = tickSize;
		tickRect.set(0, 0, tickSize, tickSize / 3);

		// In the same example with thumbSize 10, size = min(360 - 60, 360 - 30) = 300, top = (360
		// - 300 - 30) / 2 + 30 = 45 and left = 180 - 150 = 30.
		final int size = Math.min(availableWidth - (thumbSize + tickRect.width()) * 2, availableHeight - (thumbSize + tickRect.width()));
		bounds.set(0, 0, size, size);

		// horizontally centered in the full width
		final int left = (availableWidth + paddingLeft + paddingRight) / 2 - size / 2;
		final int top = paddingTop + (availableHeight - size - (thumbSize + tickRect.width())) / 2 + thumbSize + tickRect.width();
		bounds.offsetTo(left, top);

		// The tick sits thumbSize to the left of bounds, centered vertically: here at x 0 to 20, y
		// 192 to 198.
		tickRect.offsetTo(bounds.left - thumbSize - tickRect.width(), bounds.centerY() - tickRect.height() / 2);

		int disX = Math.abs(bounds.centerX() - tickRect.centerX());
		int disY = Math.abs(bounds.centerY() - tickRect.centerY());
		// Example: the bounds center (180, 195) and the tick center (10, 195) give a length of
		// 170.
		double length = Math.sqrt(disX * disX + disY * disY);
		// This guards against division by zero; tickAngle then keeps its earlier value.
		if (length != 0)
			tickAngle = (float) Math.toDegrees(Math.atan(tickRect.width() / 2.0 / length));
	}
}
