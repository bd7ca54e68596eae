package util;

import com.prisario.equalizer.entity.Effect;

public class EffectUtil {

    /** Two effects are the same preset when their ids match (null only equals null). */
    public static boolean isSameEffect(Effect a, Effect b) {
        if (a == null || b == null) return a == b;
        return a.getId() == b.getId();
    }
}
