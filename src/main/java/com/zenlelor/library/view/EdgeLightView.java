/*
 * Strokes a rounded rectangle, inset by half the stroke width, with a gradient shader built anew
 * on every frame from colors, shape and runMode. Each onDraw advances phase by the time since the
 * last frame (capped at 100 ms) times the active speed. That phase drives the gradient's offset or
 * rotation and the decoration's place on the outline. While the mode is not still, or a decoration
 * is set, each frame schedules the next, so the view animates without an outside timer. Setters
 * store their value and invalidate, except the two speed setters.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import drawable.DecorateDrawable;
import edge.EdgeLightNotifier;
import shape.ShapeConfig;

/**
 * Draws the edge colours as light running around the view's edges. The shape gives the line's
 * thickness (1 to 24 dp), opacity and corner radius (0 to 48 dp). Run modes: 0 still, 1 left to
 * right, 2 right to left, 3 top to bottom, 4 bottom to top, 5 turning clockwise. The run speed
 * moves the colours of modes 1 to 4 and the decoration; the degrees speed turns mode 5. The
 * orientation lays the still colours out across (horizontal) or down the screen.
 */
public class EdgeLightView extends View implements EdgeLightNotifier.Listener {
    public static final int RUN_STILL = 0;
    public static final int RUN_LEFT_RIGHT = 1;
    public static final int RUN_RIGHT_LEFT = 2;
    public static final int RUN_TOP_BOTTOM = 3;
    public static final int RUN_BOTTOM_TOP = 4;
    public static final int RUN_CLOCKWISE = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private int[] colors = {0xFFFF0000, 0xFF0000FF};
    private ShapeConfig shape = new ShapeConfig(0, 0.3f, 1f, 0.5f);
    private int runMode;
    private float runSpeed = 0.3f;
    private float degreesSpeed = 0.34f;
    private boolean rotateOrientation = true;
    private DecorateDrawable decorateDrawable;
    /** How far the light has run, in turns (0 to 1). */
    private float phase;
    /**
     * Uptime in ms of the last drawn frame; 0 means no earlier frame to measure from.
     */
    private long lastFrame;

    public EdgeLightView(Context context) {
        this(context, null);
    }

    public EdgeLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public int[] getColors() {
        return colors;
    }

    public ShapeConfig getShape() {
        return shape;
    }

    @Override
    public void setShape(ShapeConfig shape) {
        this.shape = shape;
        invalidate();
    }

    public int getRunMode() {
        return runMode;
    }

    @Override
    public void setRunMode(int runMode) {
        this.runMode = runMode;
        invalidate();
    }

    public float getRunSpeed() {
        return runSpeed;
    }

    @Override
    public void setRunSpeed(float speed) {
        // No invalidate here: the new speed is first used on the next frame, which only comes if
        // the view is animating or is invalidated.
        this.runSpeed = speed;
    }

    public float getDegreesSpeed() {
        return degreesSpeed;
    }

    @Override
    public void setDegreesSpeed(float speed) {
        this.degreesSpeed = speed;
    }

    public boolean isRotateOrientation() {
        return rotateOrientation;
    }

    @Override
    public void setRotateOrientation(boolean horizontal) {
        this.rotateOrientation = horizontal;
        invalidate();
    }

    public DecorateDrawable getDecorateDrawable() {
        return decorateDrawable;
    }

    @Override
    public void setDecorateDrawable(DecorateDrawable drawable) {
        this.decorateDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn with no colours, or before layout gives the view a size. No next frame
        // is posted either, so animation stops until something invalidates the view.
        if (colors == null || colors.length == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Thickness 0 to 1 maps to 1 to 24 dp: at thickness 0.3 and density 2, (1 + 6.9) * 2 =
        // 15.8 px.
        float stroke = (1 + 23 * shape.getThickness()) * density;
        // A radius of 0.5 at density 2 gives 48 px corners.
        float radius = 48 * shape.getRadius() * density;
        float width = getWidth();
        float height = getHeight();
        // A stroke is centred on its path, so without this half-stroke inset half the line would
        // fall outside the view.
        rect.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2);
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);

        long now = SystemClock.uptimeMillis();
        // The first frame (lastFrame 0) moves nothing. A longer gap, such as after a stall, counts
        // as only 0.1 s, so the light does not jump.
        float seconds = lastFrame == 0 ? 0 : Math.min(now - lastFrame, 100) / 1000f;
        lastFrame = now;
        // The clockwise mode uses degreesSpeed and every other mode uses runSpeed. The still mode
        // still advances phase, which only the decoration then uses. At speed 0.3, a 16 ms frame
        // adds 0.0048 of a turn.
        float speed = runMode == RUN_CLOCKWISE ? degreesSpeed : runSpeed;
        // full speed is one turn a second
        phase = (phase + seconds * speed) % 1f;

        // A single colour is doubled because these gradient classes need at least two colours.
        int[] shaderColors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        // Repeating the first colour at the end lets the sweep and repeating gradients wrap
        // without a seam. The still gradient uses shaderColors without this extra stop.
        int[] loop = new int[shaderColors.length + 1];
        System.arraycopy(shaderColors, 0, loop, 0, shaderColors.length);
        loop[shaderColors.length] = shaderColors[0];
        Shader shader;
        if (runMode == RUN_CLOCKWISE) {
            // The sweep is centred on the view and rotated by phase turns: a phase of 0.25 turns
            // it 90 degrees clockwise on screen.
            shader = new SweepGradient(width / 2, height / 2, loop, null);
            matrix.setRotate(360 * phase, width / 2, height / 2);
            shader.setLocalMatrix(matrix);
        } else if (runMode == RUN_STILL) {
            // True spreads the colours across the width, false down the height. Each end colour
            // sits exactly at a view edge.
            shader = rotateOrientation
                    ? new LinearGradient(0, 0, width, 0, shaderColors, null, Shader.TileMode.CLAMP)
                    : new LinearGradient(0, 0, 0, height, shaderColors, null, Shader.TileMode.CLAMP);
        } else {
            boolean across = runMode == RUN_LEFT_RIGHT || runMode == RUN_RIGHT_LEFT;
            float length = across ? width : height;
            // One gradient period spans the full width or height and is shifted by phase of that
            // length. With width 1000 and phase 0.25, the shift is 250 for left-to-right and -250
            // for right-to-left. REPEAT tiles the period so the shifted pattern still covers the
            // whole view.
            float shift = (runMode == RUN_LEFT_RIGHT || runMode == RUN_TOP_BOTTOM ? phase : -phase) * length;
            shader = across
                    ? new LinearGradient(shift, 0, shift + length, 0, loop, null, Shader.TileMode.REPEAT)
                    : new LinearGradient(0, shift, 0, shift + length, loop, null, Shader.TileMode.REPEAT);
        }
        paint.setShader(shader);
        paint.setStrokeWidth(stroke);
        // Set after the shader so opacity scales the gradient's output: opacity 0.5 gives alpha
        // 128.
        paint.setAlpha(Math.round(255 * shape.getOpacity()));
        canvas.drawPath(path, paint);

        if (decorateDrawable != null) {
            // PathMeasure on the closed outline gives the point at phase of its length, so the
            // decoration runs once round per turn. It is sized at twice the stroke plus 8 dp.
            PathMeasure measure = new PathMeasure(path, true);
            float[] position = new float[2];
            measure.getPosTan(measure.getLength() * phase, position, null);
            decorateDrawable.draw(canvas, position[0], position[1], Math.round(stroke * 2 + 8 * density));
        }
        // Posting the next frame from inside onDraw keeps the loop going; a still view without a
        // decoration draws once and stops.
        if (runMode != RUN_STILL || decorateDrawable != null) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resetting lastFrame makes the first frame after reattaching advance nothing, instead of
        // up to the 100 ms cap.
        lastFrame = 0;
        super.onDetachedFromWindow();
    }
}
