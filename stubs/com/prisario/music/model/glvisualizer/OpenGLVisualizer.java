package com.prisario.music.model.glvisualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * Stand-in for the maker's OpenGL visualizer: a plain View that keeps the frames and the type it
 * is given and fills itself with a plain colour per type, in place of the GL drawing.
 */
public class OpenGLVisualizer extends View {
    /** Number of visualizer types; the arrows step through them in a ring. */
    public static final int TYPE_COUNT = 6;
    private static final int[] PLACEHOLDER_COLORS = {0xFF202A44, 0xFF1F4037, 0xFF4A1F3D, 0xFF3D3A1F, 0xFF1F3A4A, 0xFF3A1F1F};

    private int type;
    private int sampleRate;
    private byte[] frame;
    private boolean paused;

    public OpenGLVisualizer(Context context) {
        super(context);
    }

    public void processFrame(int sampleRate, byte[] wave) {
        this.sampleRate = sampleRate;
        this.frame = wave;
        if (!paused) {
            postInvalidate();
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = ((type % TYPE_COUNT) + TYPE_COUNT) % TYPE_COUNT;
        invalidate();
    }

    /** Next type. */
    public void nextType() {
        setType(type + 1);
    }

    /** Previous type. */
    public void previousType() {
        setType(type - 1);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(PLACEHOLDER_COLORS[type]);
    }
}
