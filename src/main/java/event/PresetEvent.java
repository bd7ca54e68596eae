package event;

/** Spectrum values (0..1 per bin) of the playing sound, for the equalizer panel's bars. */
public class PresetEvent {
    private final float[] spectrum;

    public PresetEvent(float[] spectrum) {
        this.spectrum = spectrum;
    }

    public float[] getSpectrum() {
        return spectrum;
    }
}
