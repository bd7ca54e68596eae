package com.zenlelor.library.model.color;

import java.util.ArrayList;
import java.util.List;

/** The 16 colours of the colour themes, in the order of BaseColorTheme's drawable tables. */
public class ThemeColors {

    private static final int[] COLORS = {
            0xFF1E88E5, 0xFF00ACC1, 0xFF00897B, 0xFF43A047, 0xFF7CB342, 0xFFC0CA33, 0xFFFDD835, 0xFFFFB300,
            0xFFFB8C00, 0xFFF4511E, 0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1, 0xFF3949AB, 0xFF6D4C41};

    public static List<Integer> getThemeColors() {
        List<Integer> colors = new ArrayList<>(COLORS.length);
        for (int color : COLORS) {
            colors.add(color);
        }
        return colors;
    }

    /** Index of the colour in the table; 0 (the first colour) for a colour not in it. */
    public static int getColorIndex(int color) {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) {
                return i;
            }
        }
        return 0;
    }
}
