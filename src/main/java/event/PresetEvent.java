package event;

/** Spectrum values (0..1 per bin) of the playing sound, for the equalizer panel's bars. */
public class PresetEvent {
    private final float[] effect;

    public PresetEvent(float[] effect) {
        this.effect = effect;
    }

    public float[] getEffect() {
        return effect;
    }
}
