/*
 * A CustomSeekBar that keeps its touch handling and thumb but draws the track and its filled part
 * as triangles sharing one slope, with colours and inner thumb size set from code.
 */
package com.zenlelor.library.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A CustomSeekBar whose track is a wedge that grows thicker towards the high end.
 */
public class SlopeSeekbar extends CustomSeekBar {
    /**
     * One path reused for both triangles; each is drawn before wedge resets it for the next.
     */
    private final Path path = new Path();

    public SlopeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int trackColor, int progressColor, int thumbColor, int thumbInnerColor) {
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        this.thumbColor = thumbColor;
        this.thumbInnerColor = thumbInnerColor;
        invalidate();
    }

    /** The inner thumb circle's radius as a share of the thumb's. */
    public void setThumbInnerRadiusRatio(float ratio) {
        thumbInnerRatio = ratio;
        invalidate();
    }

    @Override
    protected void drawTrack(Canvas canvas, float left, float right, float cy, float thumbX) {
        float maxHalf = thumbRadius() * 0.6f;
        paint.setColor(trackColor);
        canvas.drawPath(wedge(left, right, right, cy, maxHalf), paint);
        paint.setColor(progressColor);
        canvas.drawPath(wedge(left, right, thumbX, cy, maxHalf), paint);
    }

    private Path wedge(float left, float right, float end, float cy, float maxHalf) {
        // Half height grows linearly from 0 at left to maxHalf at right, so the filled triangle
        // cut at thumbX matches the track's edges; e.g. maxHalf 12 over a track 0..200 with end
        // 100 gives 6.
        float half = right > left ? maxHalf * (end - left) / (right - left) : 0;
        path.reset();
        path.moveTo(left, cy);
        path.lineTo(end, cy - half);
        path.lineTo(end, cy + half);
        path.close();
        return path;
    }
}
