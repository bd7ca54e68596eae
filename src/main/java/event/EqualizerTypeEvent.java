package event;

/** The equalizer type (its band layout) changed. */
public class EqualizerTypeEvent {
    private final int type;

    public EqualizerTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
