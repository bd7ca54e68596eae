package equalizer;

import effect.EffectManager;

/** Band value conversions and the equalizer type (the number of bands the panel shows). */
public class EqualizerUtils {

    /** The type the panel starts with: as many bands as a preset has. */
    public static int getDefaultType() {
        return EffectManager.BAND_COUNT;
    }

    /** The type of the current effect: the number of its bands. */
    public static int getCurrentType() {
        return EffectManager.getInstance().getCurrentEffect().getBands().length;
    }

    /** A slider position (0..1) as a band value (-1..1, 0 is flat). */
    public static float toBandValue(float progress) {
        return Math.max(-1f, Math.min(1f, progress * 2f - 1f));
    }
}
