/*
 * Immutable snapshot of volume, boost and the control that changed them, made only through
 * create(); the values are kept as given, so readers can't assume they are in range.
 */
package event;

/** Volume (stream, 0..1) or boost (0..1) changed; source tells which control did it. */
public class VolumeChangedEvent {
    private final float volume;
    private final float boost;
    private final int source;

    private VolumeChangedEvent(float volume, float boost, int source) {
        this.volume = volume;
        this.boost = boost;
        this.source = source;
    }

    public static VolumeChangedEvent create(float volume, float boost, int source) {
        return new VolumeChangedEvent(volume, boost, source);
    }

    public float getVolume() {
        return volume;
    }

    public float getBoost() {
        return boost;
    }

    public int getSource() {
        return source;
    }
}
