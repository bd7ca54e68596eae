/*
 * Immutable holder created only through of(), as the constructor is private; the value is stored
 * as given, without clamping.
 */
package event;

/** Bass boost strength changed (0..1). */
public class BassEvent {
    private final float value;

    private BassEvent(float value) {
        this.value = value;
    }

    public static BassEvent of(float value) {
        return new BassEvent(value);
    }

    public float getValue() {
        return value;
    }
}
