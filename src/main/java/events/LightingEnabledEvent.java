package events;

/** The edge lighting was switched on or off. */
public class LightingEnabledEvent {
    private final boolean enabled;

    public LightingEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
