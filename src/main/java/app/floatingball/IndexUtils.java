package app.floatingball;

/**
 * The eight volume presets (mute, 30, 60, 100, 125, 150, 175, max) as {stream volume, boost}
 * pairs, both 0..1, and the lookup between a preset's index and its values.
 */
public class IndexUtils {

    public static final float[][] presets = {
            {0f, 0f}, {0.3f, 0f}, {0.6f, 0f}, {1f, 0f},
            {1f, 0.25f}, {1f, 0.5f}, {1f, 0.75f}, {1f, 1f}
    };

    /** When the app itself last changed the stream volume (elapsedRealtime). */
    public static long lastChangeTime;

    public static int getCount() {
        return presets.length;
    }

    /** The index of the preset with these values, or -1 when none matches. */
    public static int getIndex(float volume, float boost, float[][] presets) {
        for (int i = 0; i < presets.length; i++) {
            if (Math.abs(presets[i][0] - volume) < 0.02f && Math.abs(presets[i][1] - boost) < 0.02f) {
                return i;
            }
        }
        return -1;
    }

    /** The {volume, boost} pair of preset index. */
    public static float[] getValues(int index, float[][] presets) {
        return presets[index].clone();
    }
}
