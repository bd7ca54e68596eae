/*
 * Lets the user pick a vibration strength on a seek bar with three labelled steps; the label
 * matching the current step is marked selected. The dialog opens at the level saved in
 * preferences. One button applies the bar's value to VibrationHelper and saves it; the other only
 * dismisses. Label and bar colours are set from the theme once the views exist.
 */
package app.equalizer.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlelor.library.view.seekbar.CustomSeekBar;
import com.zenlelor.library.view.seekbar.SlopeSeekbar;

import app.base.BaseDialogFragment;
import app.core.AppPreferences;

import app.ids.R;

import app.seekbar.SeekBarListener;
import app.theme.Theme;
import app.theme.ThemeManager;

import util.ColorStates;
import app.floatingball.VibrationHelper;

/**
 * 强度选择
 */
public class SeekBarLevelDialog extends BaseDialogFragment implements View.OnClickListener, SeekBarListener {
    private CustomSeekBar seekBar;
    /**
     * Starts at -1, which no step uses, so the first progress callback is never skipped.
     */
    private int currentLevel = -1;

    private TextView lowLabel;
    private TextView midLabel;
    private TextView highLabel;

    public static SeekBarLevelDialog newInstance() {
        return new SeekBarLevelDialog();
    }

    @Override
    public void onThemeChanged(Theme theme) {
        super.onThemeChanged(theme);
        int themeColor = theme.getThemeColor();

        int textColor = ThemeManager.getInstance().getTextColor(activity);
        if (null != lowLabel && null != midLabel && null != highLabel && null != seekBar) {
            // Each label gets a state colour list: the plain text colour normally and the theme
            // colour when selected.
            lowLabel.setTextColor(ColorStates.createStateColors(textColor, themeColor));
            midLabel.setTextColor(ColorStates.createStateColors(textColor, themeColor));
            highLabel.setTextColor(ColorStates.createStateColors(textColor, themeColor));
            if (seekBar instanceof SlopeSeekbar) {
                ((SlopeSeekbar) seekBar).setColors(theme.isLight() ? 0x26000000 : 0x26FFFFFF, themeColor, Color.WHITE, themeColor);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(CustomSeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(CustomSeekBar seekBar, int progress, boolean fromUser) {
        // Repeated reports of the same step are ignored, so the vibration preview fires once per
        // step change.
        if (currentLevel == progress) return;
        currentLevel = progress;
        if (fromUser) {
            // The preview runs only when the callback reports a user change.
            VibrationHelper.getInstance().vibrateLevel(progress);
        }
        // Steps map 0 → low, 1 → middle, 2 → high; any other value leaves no label selected.
        lowLabel.setSelected(progress == 0);
        midLabel.setSelected(progress == 1);
        highLabel.setSelected(progress == 2);
    }

    @Override
    public void onStopTrackingTouch(CustomSeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        dismiss();
        // This id acts as confirm here; fragment_high_quality only dismisses. The seek bar field
        // is still held after dismiss, so its progress can be read.
        if (v.getId() == R.id.fragment_low_latency) {
            int progress = seekBar.getProgress();
            VibrationHelper.getInstance().setLevel(progress);
            // The same value goes to the live helper and to preferences, so the setting persists
            // past this session.
            AppPreferences.getInstance().setVibrationSetting(progress);
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_seek_bar_level, container, false);
        ThemeManager.getInstance().applyTheme(root);
        root.findViewById(R.id.fragment_high_quality).setOnClickListener(this);
        root.findViewById(R.id.fragment_low_latency).setOnClickListener(this);
        lowLabel = root.findViewById(R.id.seek_bar_level_low);
        midLabel = root.findViewById(R.id.seek_bar_level_middle);
        highLabel = root.findViewById(R.id.seek_bar_level_high);
        seekBar = root.findViewById(R.id.seek_bar_level_bar);
        if (seekBar instanceof SlopeSeekbar) {
            ((SlopeSeekbar) seekBar).setThumbInnerRadiusRatio(0.74f);
        }
        // Registered before setProgress, so any change callback from that call reaches
        // onProgressChanged and can select the saved level's label.
        seekBar.setOnCustomSeekBarChangeListener(this);
        int progress = AppPreferences.getInstance().getVibrationSetting();
        seekBar.setProgress(progress);
        return root;
    }


}
