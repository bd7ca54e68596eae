package app.core;

import effect.EffectManager;

public abstract class BoosterLevels {

    /**
     * Level 0 or 1 replaces the booster part with 60 or 100. For example, equalizer gain 0.25 at
     * level 1 gives 25 + 100 = 125.
     */
    public static int computePresetGain(int level) {
        int equalizer = Math.round(EffectManager.getInstance().getBoost() * 100);
        int booster = Math.round(EffectManager.getInstance().getVolume() * 100);
        if (level == 0) {
            booster = 60;
        }
        if (level == 1) {
            booster = 100;
        }
        return booster == 0 ? 0 : equalizer + booster;
    }

    /**
     * Levels 1 and 2 use 30 and 60. Other levels keep the current booster gain, and a zero booster
     * gives 0.
     */
    public static int computeBoosterGain(int level) {
        int equalizer = Math.round(EffectManager.getInstance().getBoost() * 100);
        int booster = Math.round(EffectManager.getInstance().getVolume() * 100);
        if (level == 1) {
            booster = 30;
        }
        if (level == 2) {
            booster = 60;
        }
        return booster == 0 ? 0 : equalizer + booster;
    }
}
