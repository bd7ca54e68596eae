/*
 * Immutable record of an effect change, built only through of() because the constructor is
 * private. The effect, the three flags and the source are stored unchanged, and their meaning is
 * left to the code that posts and reads the event.
 */
package event;

import com.prisario.equalizer.entity.Effect;

/** The current equalizer effect changed. */
public class EffectChangedEvent {
    private final Effect effect;
    private final boolean forced;
    private final boolean changed;
    private final boolean refresh;
    private final int source;

    private EffectChangedEvent(Effect effect, boolean forced, boolean changed, boolean refresh, int source) {
        this.effect = effect;
        this.forced = forced;
        this.changed = changed;
        this.refresh = refresh;
        this.source = source;
    }

    public static EffectChangedEvent of(Effect effect, boolean forced, boolean changed, boolean refresh, int source) {
        return new EffectChangedEvent(effect, forced, changed, refresh, source);
    }

    public Effect getEffect() {
        return effect;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Returns the refresh field, though its name differs from the field's.
     */
    public boolean needsRefresh() {
        return refresh;
    }

    public int getSource() {
        return source;
    }
}
