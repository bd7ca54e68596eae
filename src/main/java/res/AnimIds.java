/*
 * Holds one animation resource id in a static field that callers read.
 */
package res;

import sound.booster.virtualizer.equalizer.R;

public abstract class AnimIds {
    public static int switchHint = R.anim.switch_hint;
}
