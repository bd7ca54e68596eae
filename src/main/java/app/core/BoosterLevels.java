package app.core;

import effect.EffectManager;

public abstract class BoosterLevels {

    /**
     * Level 0 or 1 replaces the volume part with 60 or 100. For example, boost 0.25 at level 1
     * gives 25 + 100 = 125.
     */
    public static int computePresetGain(int level) {
        int boostPercent = Math.round(EffectManager.getInstance().getBoost() * 100);
        int volumePercent = Math.round(EffectManager.getInstance().getVolume() * 100);
        if (level == 0) {
            volumePercent = 60;
        }
        if (level == 1) {
            volumePercent = 100;
        }
        return volumePercent == 0 ? 0 : boostPercent + volumePercent;
    }

    /**
     * Levels 1 and 2 use 30 and 60. Other levels keep the current volume, and a zero volume gives
     * 0.
     */
    public static int computeBoosterGain(int level) {
        int boostPercent = Math.round(EffectManager.getInstance().getBoost() * 100);
        int volumePercent = Math.round(EffectManager.getInstance().getVolume() * 100);
        if (level == 1) {
            volumePercent = 30;
        }
        if (level == 2) {
            volumePercent = 60;
        }
        return volumePercent == 0 ? 0 : boostPercent + volumePercent;
    }
}
