package display;

import android.os.Build;
import android.view.WindowManager;

/**
 * Display cutout mode of a window (1 = short edges).
 */
public class CutoutUtils {

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
