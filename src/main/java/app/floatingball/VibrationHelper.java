/*
 * Plays a short haptic pulse when the dragged ball enters the remove target, and previews
 * vibration levels. Level 0 turns it off, 1 gives 100 ms and any higher level 300 ms. The level is
 * read from preferences at construction and can be changed with setLevel. The length is stored in
 * slot 1 of a static pattern, so the setting applies across the whole process.
 */
package app.floatingball;

import android.content.Context;
import android.os.Vibrator;

import app.core.AppPreferences;
import util.AppContext;

public class VibrationHelper {

    private static VibrationHelper instance;

    /**
     * Slot 0 is a 0 ms initial delay; slot 1 is the vibration length set by the level.
     */
    private static final long[] pattern = {0, 50};

    private static final long[] previewPattern = {0, 50};

    private boolean enabled;

    private Vibrator vibrator;

    private VibrationHelper() {
        int setting = AppPreferences.getInstance().getVibrationSetting();
        this.enabled = setting > 0;
        if (setting == 0) {
            pattern[1] = 0;
        } else if (setting == 1) {
            pattern[1] = 100;
        } else {
            pattern[1] = 300;
        }
    }

    public static VibrationHelper getInstance() {
        if (instance == null) {
            instance = new VibrationHelper();
        }
        return instance;
    }

    private Vibrator getVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) AppContext.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    public void setLevel(int level) {
        this.enabled = level > 0;
        if (level == 0) {
            pattern[1] = 0;
        } else if (level == 1) {
            pattern[1] = 100;
        } else {
            pattern[1] = 300;
        }
    }

    public void vibrate() {
        if (!this.enabled)
            return;
        Vibrator vibrator = getVibrator();
        if ((vibrator == null) || !vibrator.hasVibrator())
            return;
        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(pattern, -1);
    }

    public void vibrateLevel(int level) {
        Vibrator vibrator = getVibrator();
        if ((level <= 0) || (vibrator == null) || !vibrator.hasVibrator())
            return;
        previewPattern[1] = level == 1 ? 100 : 300;
        vibrator.vibrate(previewPattern, -1);
    }
}
