package app.res.attrs;

import sound.booster.virtualizer.equalizer.R;

/** The older knob's attributes: tick, thumb, stroke width, spacing, progress, track, disabled, gradient. */
public class RotateStyleable {
    public static final int[] RotateViewBase = R.styleable.RotateViewBase;
}
