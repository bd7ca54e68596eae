/*
 * Runs a volume screen with a seek bar for base volume, a rotary knob for boost, a preset group, a
 * mute button and two spectrum visualizers. User input is written to EffectManager with a source
 * number (4 for the seek bar, 6 for the knob, 7 for presets) followed by applyEffects, and
 * onVolumeChanged moves the widgets from VolumeChangedEvent, skipping a widget for the source
 * numbers that widget sends. The layout is inflated into a container for the current orientation
 * and is rebuilt when orientation changes. The first time the user reaches maximum volume, boost
 * or preset 7, a confirmation dialog is shown. A headset and volume broadcast receiver, and the
 * EffectManager listener registered between onResume and onStop, keep the widgets in step with
 * changes made outside the screen.
 */
package dordavo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import audio.AudioVisualizer;

import base.ThemedFragment;

import bus.Subscribe;

import com.zenlelor.library.activity.ActivityVolumeDialog;
import com.zenlelor.library.activity.EqualizerActivity;
import com.zenlelor.library.view.EqualizerSingleGroup;
import com.zenlelor.library.view.HorizontalSeekBar;
import com.zenlelor.library.view.rotate.RotateView;
import com.zenlelor.library.view.visualizer.VisualizerView;

import app.core.AppPreferences;
import app.core.MusicPlayerUtils;

import app.equalizer.dialog.ChoiceDialogFragment;

import effect.EffectManager;
import manager.PlayerControl;

import playback.PlayStateEvent;
import event.VisualizerDataEvent;
import event.VisualizerStateEvent;
import event.VolumeChangedEvent;

import app.floatingball.FloatingBallDisplay;
import app.floatingball.IndexUtils;
import app.floatingball.VibrationHelper;

import app.rotate.RotateListener;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.theme.Theme;
import app.theme.ThemeManager;

import util.AppContext;
import util.LogUtils;
import util.ScreenUtil;
import util.ThreadUtil;

public class VolumeFragment extends ThemedFragment implements AudioVisualizer.DataListener, HorizontalSeekBar.OnSeekBarChangeListener,
        EqualizerSingleGroup.OnSingleSelectListener, RotateListener {
    private View contentView;
    protected VisualizerView leftVisualizer;
    protected RotateView volumeKnob;
    protected VisualizerView rightVisualizer;
    private boolean landscape;
    private FrameLayout container;
    private View sliderLayout;
    private HorizontalSeekBar volumeSeekBar;
    private ImageView volumeMuteBtn;
    private EqualizerSingleGroup modeGroup;
    private HeadsetReceiver headsetReceiver;
    private int startProgress = 0;
    private int rotateProgress = 0;

    /**
     * Replaces the orientation layout inside the container, rebinds every view field to the new
     * views, and then re-applies the current theme, which also moves the knob and seek bar to the
     * current values. It does nothing before onViewCreated has set the container.
     */
    private void rebuildLayout(boolean isLandscape, Bundle savedInstanceState) {
        if (container == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        View view = layoutInflater.inflate(layoutForOrientation(isLandscape), null);
        // Old views are removed first so that only one orientation layout is ever inside the
        // container.
        container.removeAllViews();
        container.addView(view);
        bindViews(view, layoutInflater, savedInstanceState);
        onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
    }

    /**
     * Every view field is fetched again and every listener attached again on each rebuild, so the
     * fields never point at views from the previous layout.
     */
    private void bindViews(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        contentView = root.findViewById(ViewIds.volumeContent);
        sliderLayout = root.findViewById(ViewIds.volumeSlider);
        leftVisualizer = root.findViewById(ViewIds.visualizerLeft);
        rightVisualizer = root.findViewById(ViewIds.visualizerRight);
        volumeKnob = root.findViewById(ViewIds.volumeKnob);
        volumeKnob.setOnRotateChangedListener(this);
        TextView volumeValue = root.findViewById(ViewIds.volumeText);
        if (MusicPlayerUtils.isLargeFont(activity)) {
            volumeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        volumeSeekBar = root.findViewById(ViewIds.volumeSeekBar);
        volumeSeekBar.setOnSeekBarChangeListener(this);
        volumeMuteBtn = root.findViewById(ViewIds.volumeMute);
        volumeMuteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float volume = EffectManager.getInstance().getVolume();
                // Toggles mute: a nonzero volume is muted, and a zero volume is restored to the
                // remembered last volume.
                if (volume != 0) {
                    EffectManager.getInstance().mute(volume, 100);
                } else {
                    EffectManager.getInstance().setVolume(EffectManager.getInstance().getLastVolume(), 100, false);
                }
                EffectManager.getInstance().applyEffects(false, false, false);
            }
        });
        modeGroup = root.findViewById(ViewIds.volumeModeGroup);
        modeGroup.setOnSingleSelectListener(this);
        // Synthetic events bring the new visualizers in line with the current visualizer and
        // playback state; the receiver call registers only once because of its null check.
        onVisualizerStateChanged(VisualizerStateEvent.create(EffectManager.getInstance().isVisualizerEnabled()));
        onPlayStateChanged(new PlayStateEvent(PlayerControl.isPlaying()));
        registerHeadsetReceiver();
    }

    private int layoutForOrientation(boolean isLandscape) {
        return isLandscape ? LayoutIds.volumeLandscape : LayoutIds.volumePortrait;
    }

    /**
     * Handles the answer from the max-boost dialog. Accepting sets boost to rotateProgress, the
     * knob progress saved when rotation became active, as a fraction of max (50 of 100 gives 0.5).
     * Declining only clears the first-click flag.
     */
    private void applyKnobVolume(RotateView sender, boolean accept) {
        if (EffectManager.getInstance().isBoostAvailable() && EffectManager.getInstance().isVolumeEnabled()) {
            if (accept) {
                EffectManager.getInstance().setBoost((float) rotateProgress / (float) sender.getMax(), true, 6);
                EffectManager.getInstance().applyEffects(false, false, false);
            }
        }
        if (!accept) {
            AppPreferences.getInstance().setFirstClickMaxVolume(false);
        }
    }

    /**
     * Handles the answer from the max-volume dialog. Accepting sets volume from startProgress,
     * saved when the drag began (30 of 100 gives 0.3), and clears the remembered last volume.
     * Declining clears the first-click flag.
     */
    private void applySeekBarVolume(HorizontalSeekBar seekBar, boolean accept) {
        if (EffectManager.getInstance().isBoostAvailable() && EffectManager.getInstance().isVolumeEnabled()) {
            if (accept) {
                if (EffectManager.getInstance().getLastVolume() != 0) {
                    EffectManager.getInstance().setLastVolume(0);
                }
                EffectManager.getInstance().setVolume((float) startProgress / (float) seekBar.getMax(), 4, false);
                EffectManager.getInstance().applyEffects(false, false, false);
            }
        }
        if (!accept) {
            AppPreferences.getInstance().setFirstClickMaxVolume(false);
        }
    }

    /**
     * The button is null until bindViews has run.
     */
    private void setMuteSelected(boolean selected) {
        if (volumeMuteBtn != null) {
            volumeMuteBtn.setSelected(selected);
        }
    }

    /**
     * Shows text such as "+25%", centred on the knob's parent and placed at its top edge in window
     * coordinates; a parent at x 100 with width 200 gives x 200. Nothing is shown while the knob
     * is detached.
     */
    private void showKnobToast(RotateView rotateView, int progress) {
        String percent = "+" + progress + "%";
        View parent = (View) rotateView.getParent();
        if (parent != null) {
            int[] position = new int[2];
            parent.getLocationInWindow(position);
            int x = position[0] + parent.getWidth() / 2;
            int y = position[1];
            rotateView.getCustomToast().show(percent, x, y);
        }
    }

    @Override
    public void onStartTrackingTouch(final HorizontalSeekBar seekBar) {
        ((EqualizerActivity) activity).setTouchInterceptDisabled(true);
        // Saved so that applySeekBarVolume can use the progress the drag started from.
        startProgress = seekBar.getProgress();
    }

    /**
     * Requires bindViews to have run already, because the knob, seek bar and visualizers are used
     * without null checks.
     */
    @Override
    public void onThemeChanged(Theme theme) {
        super.onThemeChanged(theme);
        volumeKnob.setStyleType(theme);
        volumeSeekBar.setStyleType(theme);
        // Source 0 makes onVolumeChanged update both knob and seek bar without animation and
        // reselect the matching preset; it follows setStyleType, whose new renderer starts at 0.
        onVolumeChanged(VolumeChangedEvent.create(EffectManager.getInstance().getVolume(), EffectManager.getInstance().getBoost(), 0));

        String themeId = theme.getId();
        // Only these theme ids change bar sizes; other themes keep the sizes already set. For the
        // second group a 400dp-wide screen gets bar width 4.5 and gap 14, and a 360dp screen gets
        // 2.6 and 12.
        if ("theme_01".equals(themeId) || "theme_02".equals(themeId)
                || "theme_09".equals(themeId) || "theme_10".equals(themeId) || "theme_06".equals(themeId)) {
            leftVisualizer.setBarSizes(8.0f, 4.8f);
            rightVisualizer.setBarSizes(8.0f, 4.8f);
        } else if ("theme_04".equals(themeId) || "theme_05".equals(themeId)
                || "theme_07".equals(themeId)) {
            final int w = ScreenUtil.getScreenWidthDp(activity);
            final float barWidth = w >= 380 ? 4.5f : 2.6f;
            final float barGap = w >= 380 ? 14.0f : 12.0f;
            leftVisualizer.setBarSizes(barWidth, barGap);
            rightVisualizer.setBarSizes(barWidth, barGap);
        }
        // Applied after setBarSizes so that the style is set with the bar sizes chosen above.
        leftVisualizer.setStyleType(theme);
        rightVisualizer.setStyleType(theme);
    }

    @Override
    public void onStopTrackingTouch(final HorizontalSeekBar seekBar) {
        // The dialog appears only when the bar is released exactly at max, volume is enabled and
        // the first-click flag is still set; in every case the activity's touch interception is
        // turned back on afterwards.
        if (seekBar.getProgress() == seekBar.getMax()) {
            if (EffectManager.getInstance().isVolumeEnabled()) {
                if (AppPreferences.getInstance().isFirstClickMaxVolume()) {
                    ChoiceDialogFragment fragment = ChoiceDialogFragment.newInstance();
                    fragment.setOnResultListener(new ChoiceDialogFragment.ResultListener() {
                        @Override
                        public void onResult(boolean accept) {
                            applySeekBarVolume(seekBar, accept);
                        }
                    });
                    fragment.show(getChildFragmentManager(), "DialogMaxVolume");
                }
            }
        }
        ((EqualizerActivity) activity).setTouchInterceptDisabled(false);
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.fragmentVolume;
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        // The container must be set before rebuildLayout, which returns early while it is null.
        container = view.findViewById(ViewIds.volumeContainer);
        // Stored so that onConfigurationChanged rebuilds only on a real orientation change.
        landscape = ScreenUtil.isLandscape(activity);
        rebuildLayout(landscape, savedInstanceState);
    }

    /**
     * A positive banner height hides the slider and gives it that height, and zero or less shows
     * it again. The content is laid out again only when the visibility actually changed, so a
     * height of 120 on a visible slider makes it GONE with a height of 120 and triggers one
     * requestLayout.
     */
    public void onBannerSizeChanged(int width, int height) {
        if (sliderLayout != null) {
            int visible = sliderLayout.getVisibility();
            sliderLayout.setVisibility(height > 0 ? View.GONE : View.VISIBLE);
            if (visible != sliderLayout.getVisibility()) {
                contentView.requestLayout();
            }

            if (height > 0 && sliderLayout.getHeight() != height) {
                ViewGroup.LayoutParams params = sliderLayout.getLayoutParams();
                params.height = height;
                sliderLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Registered on the application context, so it outlives the fragment view until onDestroyView
     * unregisters it; the null check keeps layout rebuilds from registering it twice.
     */
    public void registerHeadsetReceiver() {
        if (headsetReceiver == null) {
            headsetReceiver = new HeadsetReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            AppContext.getInstance().getApplication().registerReceiver(headsetReceiver, filter);
        }
    }

    /**
     * After onStop the fragment keeps this registration only while ActivityVolumeDialog is
     * showing.
     */
    public void setVolumeListening(boolean isListening) {
        if (isListening) {
            EffectManager.getInstance().addListener(this);
        } else {
            EffectManager.getInstance().removeListener(this);
        }
    }

    /**
     * Clearing the field lets a later bindViews register a new receiver.
     */
    public void unregisterHeadsetReceiver() {
        if (headsetReceiver != null) {
            AppContext.getInstance().getApplication().unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    /**
     * When rotation starts, the current progress is saved and shown in the toast. On release, a
     * completed rotation may open the max-boost dialog, but only once at a time thanks to the tag
     * check. Touch interception is disabled for exactly as long as the knob is active.
     */
    @Override
    public void onRotateStateChanged(final RotateView sender, boolean active) {
        if (active) {
            rotateProgress = sender.getProgress();
            showKnobToast(sender, rotateProgress);
        } else {
            if (sender.isComplete()) {
                if (EffectManager.getInstance().isBoostAvailable()) {
                    if (AppPreferences.getInstance().isFirstClickMaxVolume()) {
                        if (!ChoiceDialogFragment.hasTag(getChildFragmentManager(), "DialogMaxVolume")) {
                            ChoiceDialogFragment fragment = ChoiceDialogFragment.newInstance();
                            fragment.setOnResultListener(new ChoiceDialogFragment.ResultListener() {
                                @Override
                                public void onResult(boolean accept) {
                                    applyKnobVolume(sender, accept);
                                }
                            });
                            fragment.show(getChildFragmentManager(), "DialogMaxVolume");
                        }
                    }
                }
            }
        }
        ((EqualizerActivity) activity).setTouchInterceptDisabled(active);
    }

    /**
     * Returning true stops the group from selecting preset 7 by itself and shows the dialog, even
     * when a dialog is already open. A negative choice clears the flag and selects and applies the
     * preset by hand. Any other index returns false, so the group goes ahead normally.
     */
    @Override
    public boolean onPresetIntercept(final EqualizerSingleGroup group, final View view, final int index) {
        if (index == 7 && AppPreferences.getInstance().isFirstClickMaxVolume()) {
            if (!ChoiceDialogFragment.hasTag(getChildFragmentManager(), "DialogMaxVolume")) {
                ChoiceDialogFragment fragment = ChoiceDialogFragment.newInstance();
                fragment.setOnChoiceListener(new ChoiceDialogFragment.ChoiceListener() {
                    @Override
                    public void onChoice(boolean ok) {
                        if (!ok) {
                            AppPreferences.getInstance().setFirstClickMaxVolume(false);
                            group.setSelectIndex(index);
                            applyPreset(group, view, index);
                        }
                    }
                });
                fragment.show(getChildFragmentManager(), "DialogMaxVolume");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRotateValueChanged(final RotateView sender, int value) {
        VibrationHelper.getInstance().vibrate();
        // Boost is the knob value as a fraction of max (30 of 100 gives 0.3), sent with source 6
        // so that onVolumeChanged leaves the knob where the user put it.
        float boost = (float) value / (float) sender.getMax();
        EffectManager.getInstance().setBoost(boost, true, 6);
        EffectManager.getInstance().applyEffects(false, false, false);
        showKnobToast(sender, value);
        FloatingBallDisplay.getInstance().updatePercentText((float) volumeSeekBar.getProgress() / (float) volumeSeekBar.getMax(), boost);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Saved state is not passed on a rebuild, so views are re-created from the current
        // EffectManager values alone.
        if (landscape != isLandscape) {
            landscape = isLandscape;
            rebuildLayout(landscape, null);
        }
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before the base class tears the view down.
        unregisterHeadsetReceiver();
        super.onDestroyView();
    }

    @Subscribe
    public void onPlayStateChanged(PlayStateEvent event) {
        if (activity instanceof EqualizerActivity) {
            leftVisualizer.setPlaying(event.isPlaying());
            rightVisualizer.setPlaying(event.isPlaying());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Source 0 resyncs both widgets and the preset, which covers changes made while this
        // fragment was not listening.
        onVolumeChanged(VolumeChangedEvent.create(EffectManager.getInstance().getVolume(), EffectManager.getInstance().getBoost(), 0));
        setVolumeListening(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        setVolumeListening(ActivityVolumeDialog.isShowing());
    }

    @Subscribe
    public void onVisualizerStateChanged(VisualizerStateEvent event) {
        if (activity instanceof EqualizerActivity) {
            leftVisualizer.setVisualizerEnable(event.isEnabled());
            rightVisualizer.setVisualizerEnable(event.isEnabled());
        }
    }

    @Subscribe
    public void onVolumeChanged(VolumeChangedEvent event) {
        // Source 6 comes from the knob itself, and source 7 from a preset, which animates the
        // knob; boost is converted to progress by truncation, so 0.255 with max 100 gives 25.
        if (event.getSource() != 6) {
            if (event.getSource() == 7) {
                volumeKnob.setProgressAnimation((int) (event.getBoost() * volumeKnob.getMax()));
            } else {
                volumeKnob.setProgressWithoutAnimation((int) (event.getBoost() * volumeKnob.getMax()));
            }
        }
        // The seek bar is left alone for its own source 4, the knob's source 6, and source 8.
        if (event.getSource() != 4 && event.getSource() != 6 && event.getSource() != 8) {
            if (event.getSource() == 7) {
                volumeSeekBar.setProgressAnimation((int) (event.getVolume() * volumeSeekBar.getMax()));
            } else {
                volumeSeekBar.setProgressWithoutAnimation((int) (event.getVolume() * volumeSeekBar.getMax()));
            }
        }
        // A preset change already selected its own index; otherwise the matching preset is looked
        // up from volume and boost, and index 0 marks the mute button selected.
        if (event.getSource() != 7) {
            int selectIndex = IndexUtils.getIndex(event.getVolume(), event.getBoost(), IndexUtils.presets);
            modeGroup.setSelectIndex(selectIndex);
            setMuteSelected(selectIndex == 0);
        }
    }

    @Override
    public void applyPreset(final EqualizerSingleGroup group, View view, int index) {
        // Index -1 means no preset. The current volume is remembered as the last volume, which the
        // mute button restores from, before the preset's volume and boost are applied with source
        // 7 so both widgets animate.
        if (index != -1) {
            float[] values = IndexUtils.getValues(index, IndexUtils.presets);
            EffectManager.getInstance().setLastVolume(EffectManager.getInstance().getVolume());
            EffectManager.getInstance().setVolume(values[0], 7, false);
            EffectManager.getInstance().setBoost(values[1], true, 7);
            EffectManager.getInstance().applyEffects(false, false, false);
            setMuteSelected(index == 0);
            FloatingBallDisplay.getInstance().updatePercentText(values[0], values[1]);
        }
    }

    @Override
    public void onSpectrumUpdate(VisualizerDataEvent event) {
        if (activity instanceof EqualizerActivity) {
            leftVisualizer.setSpectrum(event.getData());
            rightVisualizer.setSpectrum(event.getData());
        }
    }

    @Override
    public void onProgressChanged(HorizontalSeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change volume; programmatic progress updates from onVolumeChanged are
        // ignored here, which avoids feedback loops.
        if (fromUser) {
            VibrationHelper.getInstance().vibrate();
            float volume = (float) progress / (float) seekBar.getMax();
            // Setting the volume by hand clears any remembered last volume.
            if (EffectManager.getInstance().getLastVolume() != 0) {
                EffectManager.getInstance().setLastVolume(0);
            }
            EffectManager.getInstance().setVolume(volume, 4, false);
            EffectManager.getInstance().applyEffects(false, false, false);
            FloatingBallDisplay.getInstance().updatePercentText((float) seekBar.getProgress() / (float) seekBar.getMax(), (float) volumeKnob.getProgress() / 100f);
        }
    }

    /**
     * Declared static so it holds no reference to the fragment and works only through
     * EffectManager.
     */
    private static class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving within a second of the last recorded change are ignored
            if (SystemClock.elapsedRealtime() - IndexUtils.lastChangeTime > 1000) {
                if (LogUtils.DEBUG) {
                    Log.e("tag", "HeadSetReceiver => change volume !");
                }
                // The refresh and apply run 100 ms after the broadcast, posted through ThreadUtil,
                // and not inside onReceive.
                ThreadUtil.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EffectManager.getInstance().refreshVolume(0);
                        EffectManager.getInstance().applyEffects(false, false, false);
                    }
                }, 100);
            }
        }
    }
}
