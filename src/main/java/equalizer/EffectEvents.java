package equalizer;

import event.PresetEvent;

/** Callbacks the effect manager makes to its listeners directly. */
public class EffectEvents {

    public interface EffectListener {
        /** Spectrum of the playing sound, for the equalizer panel's bars. */
        void onSpectrumChanged(PresetEvent spectrumEvent);
    }
}
