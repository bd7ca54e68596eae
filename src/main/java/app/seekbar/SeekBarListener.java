/*
 * Callbacks for a CustomSeekBar: touch start, each progress change and whether the user caused it,
 * and touch end.
 */
package app.seekbar;

import com.zenlelor.library.view.seekbar.CustomSeekBar;

public interface SeekBarListener {
    void onStartTrackingTouch(CustomSeekBar seekBar);

    void onProgressChanged(CustomSeekBar seekBar, int progress, boolean fromUser);

    void onStopTrackingTouch(CustomSeekBar seekBar);
}
