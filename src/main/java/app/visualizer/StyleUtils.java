/*
 * Helpers shared by the visualizer styles: an easing curve and a parser for comma-separated color
 * strings.
 */
package app.visualizer;

import android.graphics.Color;
import android.text.TextUtils;

public abstract class StyleUtils {

    /**
     * Returns 1 - (1 - value)^(2 * rate); rate 1 takes a direct square, so value 0.5 gives 0.75.
     */
    public static float interpolate(float rate, float value) {
        if (rate == 1.0f) {
            return 1.0f - (1.0f - value) * (1.0f - value);
        }
        return (float) (1.0 - Math.pow(1.0f - value, 2.0f * rate));
    }

    /**
     * Returns null for a null or empty string or when any entry fails Color.parseColor; entries
     * are not trimmed.
     */
    public static int[] parseColors(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                String[] split = str.split(",");
                int[] colors = new int[split.length];
                for (int i = 0; i < split.length; i++) {
                    colors[i] = Color.parseColor(split[i]);
                }
                return colors;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
