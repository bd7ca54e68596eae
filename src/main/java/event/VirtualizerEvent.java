/*
 * Immutable strength holder, made only through of() because the constructor is private; the value
 * is kept as given, without clamping.
 */
package event;

/** Virtualizer strength changed (0..1). */
public class VirtualizerEvent {
    private final float value;

    private VirtualizerEvent(float value) {
        this.value = value;
    }

    public static VirtualizerEvent of(float value) {
        return new VirtualizerEvent(value);
    }

    public float getValue() {
        return value;
    }
}
