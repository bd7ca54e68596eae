/*
 * Immutable on/off flag, made only through create() because the constructor is private, so the
 * poster and every subscriber read the same value.
 */
package event;

/** The visualizer was switched on or off. */
public class VisualizerStateEvent {
    private final boolean enabled;

    private VisualizerStateEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public static VisualizerStateEvent create(boolean enabled) {
        return new VisualizerStateEvent(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
