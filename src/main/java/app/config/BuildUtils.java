package app.config;

import util.LogUtils;

/** Build-dependent features. */
public class BuildUtils {

    /** Feature 1: the display-mode tools, on in debug builds only. */
    public static final int FEATURE_DISPLAY_MODE = 1;

    public static boolean isEnabled(int feature) {
        return feature == FEATURE_DISPLAY_MODE && LogUtils.DEBUG;
    }
}
