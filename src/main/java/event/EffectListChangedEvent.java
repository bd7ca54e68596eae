package event;

import java.util.List;

import com.prisario.equalizer.entity.Effect;

/** The preset list was added to, renamed, deleted from or reordered. */
public class EffectListChangedEvent {
    private final List<Effect> effects;

    public EffectListChangedEvent(List<Effect> effects) {
        this.effects = effects;
    }

    public List<Effect> getEffects() {
        return effects;
    }
}
