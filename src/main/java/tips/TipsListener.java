package tips;

/**
 * Told when the user touches a control that is off until the equalizer is turned on, so the
 * listener can show the hint that asks for it.
 */
public interface TipsListener {
    void showTips();
}
