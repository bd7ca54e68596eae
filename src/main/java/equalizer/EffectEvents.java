package equalizer;

import event.SpectrumEvent;

/** Callbacks the effect manager makes to its listeners directly. */
public class EffectEvents {

    public interface SpectrumListener {
        /** Spectrum of the playing sound, for the equalizer panel's bars. */
        void onSpectrumChanged(SpectrumEvent spectrumEvent);
    }
}
