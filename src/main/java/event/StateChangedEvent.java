package event;

/** On/off states changed; flags tell which ones (EffectManager.FLAG_*). */
public class StateChangedEvent {
    public static final int ALL = 0xFF;
    private final int flags;

    public StateChangedEvent(int flags) {
        this.flags = flags;
    }

    /** An event that asks for every state to be read again. */
    public static StateChangedEvent current() {
        return new StateChangedEvent(ALL);
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }
}
