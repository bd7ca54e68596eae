/*
 * Drives the equalizer effect panel: two spectrum visualizers, bass and virtualizer knobs, an
 * on/off switch, a header for the current effect, and a horizontal list whose seek bars report
 * band edits back to this fragment. User input from knobs, switch and seek bars goes to the
 * EffectManager singleton. State flows back through the @Subscribe handlers and the EffectManager
 * listener, which rewrite the views. onViewCreated inflates the layout into container, and it is
 * inflated again on each orientation flip; every rebuild rebinds all view fields and then replays
 * the current effect state and theme. Listening starts in onResume, and onStop keeps it only while
 * the volume dialog is showing.
 */
package dordavo.ui;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import equalizer.EffectEvents;
import equalizer.EqualizerUtils;

import com.zenlelor.library.activity.ActivityVolumeDialog;
import com.zenlelor.library.activity.EqualizerActivity;
import com.zenlelor.library.view.CustomEnabledLinearLayout;
import com.zenlelor.library.view.SeekBarEffect;
import com.zenlelor.library.view.SelectBox;
import com.zenlelor.library.view.recycler.SmoothLinearLayoutManager;
import com.zenlelor.library.view.rotate.RotateView;
import com.zenlelor.library.view.visualizer.VisualizerView;
import com.prisario.equalizer.entity.Effect;

import app.core.MusicPlayerUtils;
import app.equalizer.dialog.EffectEditDialog;
import app.equalizer.dialog.EffectListPopup;
import app.floatingball.VibrationHelper;
import res.AnimIds;
import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.rotate.RotateListener;
import app.theme.Theme;
import app.theme.ThemeManager;

import event.BassEvent;
import event.EffectChangedEvent;
import event.EqualizerTypeEvent;
import event.PresetEvent;
import event.StateChangedEvent;
import event.VirtualizerEvent;

import effect.EffectManager;
import manager.PresetStore;

import base.ThemedFragment;

import adapter.EffectListAdapter;

import util.AppContext;
import util.DensityUtils;
import util.ClickThrottle;
import util.ScreenUtil;
import util.ToastUtil;
import util.ColorStates;
import util.ViewUtils;

import tips.TipsListener;

import bus.Subscribe;

public class EffectPanelFragment extends ThemedFragment implements View.OnClickListener, SeekBarEffect.SeekBarListener, RotateListener,
        SelectBox.SelectChangedListener,
        EffectEvents.EffectListener, TipsListener {
    /**
     * Recreated on every bindViews. onEqualizerTypeChanged uses it to scroll the list back to its
     * start.
     */
    private SmoothLinearLayoutManager layoutManager;
    private EffectListAdapter adapter;
    protected VisualizerView visualizerLeft;
    protected VisualizerView visualizerRight;
    private View controlsView;
    private View effectAnchor;
    private RotateView bassKnob;
    private RotateView virtualizerKnob;
    private TextView optionButton;
    private SelectBox equalizerSwitch;
    private TextView bassLabel;
    private TextView virtualizerLabel;
    private TextView effectName;
    private ImageView effectIcon;
    private ImageView editButton;
    private FrameLayout container;
    private View contentView;
    private RecyclerView effectList;
    /**
     * The orientation the current layout was inflated for. onConfigurationChanged compares against
     * it to decide whether a rebuild is needed.
     */
    private boolean landscape;
    /**
     * Starts at -1, so the first non-forced changed event whose type is not -1 still updates the
     * header.
     */
    private int lastEffectType = -1;

    /**
     * Replaces everything inside container with a new layout and rebinds every view field, so view
     * references taken before the call point at detached views. This does nothing until
     * onViewCreated has set container.
     */
    private void rebuildLayout(boolean newLandscape) {
        if (container != null) {
            LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
            // Inflated without a parent, so the root's own layout_ attributes are not applied.
            // addView then gives it the container's default layout parameters.
            View newRoot = inflater.inflate(getLayoutId(newLandscape), null);
            container.removeAllViews();
            container.addView(newRoot);
            bindViews(newRoot, inflater, newLandscape);
            // Must run after bindViews, because onThemeChanged dereferences the visualizers,
            // labels and optionButton without null checks.
            onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
        }
    }

    /**
     * Binds views and listeners, then applies the arc-device sizing. Last, it replays the current
     * bass, virtualizer, type, effect and on/off state through the event handlers, so the fresh
     * views match EffectManager without waiting for new events. The handlers read the just-bound
     * fields, so the replay has to stay at the end.
     */
    private void bindViews(View root, LayoutInflater inflater, boolean newLandscape) {
        visualizerLeft = root.findViewById(ViewIds.visualizerLeft);
        visualizerRight = root.findViewById(ViewIds.visualizerRight);
        controlsView = root.findViewById(ViewIds.effectControls);
        contentView = root.findViewById(ViewIds.effectContent);
        bassKnob = root.findViewById(ViewIds.bassKnob);
        bassKnob.setOnRotateChangedListener(this);
        virtualizerKnob = root.findViewById(ViewIds.virtualizerKnob);
        virtualizerKnob.setOnRotateChangedListener(this);
        bassLabel = root.findViewById(ViewIds.bassLabel);
        virtualizerLabel = root.findViewById(ViewIds.virtualizerLabel);
        // Posted to bassKnob, so the margin is computed after the new layout has been measured.
        postInitToastMargin();
        if (MusicPlayerUtils.isArcDevice(activity)) {
            if (!newLandscape) {
                bassLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                virtualizerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            }
            View topLeft = root.findViewById(ViewIds.topLeftSpace);
            View topRight = root.findViewById(ViewIds.topRightSpace);
            if (topLeft != null && topRight != null) {
                // Zero height with zero weight collapses both spacers.
                topRight.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.0f));
                topLeft.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.0f));
            }
        }
        effectAnchor = rootView.findViewById(ViewIds.effectPanel);
        if (MusicPlayerUtils.isArcDevice(activity)) {
            LinearLayout.LayoutParams anchorParams = (LinearLayout.LayoutParams) effectAnchor.getLayoutParams();
            // The anchor becomes 212dp wide in landscape and 180dp in portrait, converted to
            // pixels for this display.
            anchorParams.width = DensityUtils.dpToPx(activity, newLandscape ? 212.0f : 180.0f);
            effectAnchor.setLayoutParams(anchorParams);
        }
        equalizerSwitch = root.findViewById(ViewIds.equalizerSwitch);
        equalizerSwitch.setOnSelectChangedListener(this);
        effectIcon = root.findViewById(ViewIds.effectIcon);
        effectIcon.setOnClickListener(this);
        editButton = root.findViewById(ViewIds.effectEdit);
        editButton.setOnClickListener(this);
        effectName = root.findViewById(ViewIds.effectName);
        effectName.setOnClickListener(this);
        root.findViewById(ViewIds.effectSelect).setOnClickListener(this);
        effectList = root.findViewById(ViewIds.effectList);
        layoutManager = new SmoothLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        effectList.setLayoutManager(layoutManager);
        // The fragment is passed to the adapter both at construction and as its listener.
        adapter = new EffectListAdapter(activity, inflater, this);
        adapter.setListener(this);
        effectList.setAdapter(adapter);
        optionButton = root.findViewById(ViewIds.optionButton);
        optionButton.setOnClickListener(this::onOptionClick);
        // Feeding current values through the @Subscribe handlers reuses their logic. For example,
        // a bass strength of 0.5 sets the knob to half its max.
        onBassChanged(BassEvent.of(EffectManager.getInstance().getBass()));
        onVirtualizerChanged(VirtualizerEvent.of(EffectManager.getInstance().getVirtualizer()));
        onEqualizerTypeChanged(new EqualizerTypeEvent(EqualizerUtils.getDefaultType()));
        onEqualizerEffectChanged(EffectChangedEvent.of(EffectManager.getInstance().getCurrentEffect(), true, true,
                false, 0));
        onEqualizerStateChanged(StateChangedEvent.current());
        ((CustomEnabledLinearLayout) root.findViewById(ViewIds.effectPanel)).setShowEnableTips(this);
        setupKnobTips();
    }

    private int getLayoutId(boolean newLandscape) {
        return newLandscape ? LayoutIds.effectPanelLandscape : LayoutIds.effectPanelPortrait;
    }

    private void postInitToastMargin() {
        if (bassKnob == null) {
            return;
        }
        // Does nothing when called before bindViews has set bassKnob.
        bassKnob.post(this::adjustToastMargin);
    }

    private void onOptionClick(View v) {
        // Sends the opposite of the button's current selection. The button itself is not toggled
        // here; onEqualizerStateChanged rewrites its selection only for events carrying
        // FLAG_KNOB_ALWAYS_ENABLED.
        EffectManager.getInstance().setKnobAlwaysEnabled(!optionButton.isSelected());
    }

    private void adjustToastMargin() {
        // Toast placement is only adjusted when the host is EqualizerActivity; other hosts skip
        // it.
        if (activity instanceof EqualizerActivity) {
            ((EqualizerActivity) activity).initCustomToastTopMargin(bassKnob);
        }
    }

    private void setupKnobTips() {
        // Called again from onThemeChanged, because setStyleType may reset the knobs' tip
        // settings.
        bassKnob.setIsShowEnableTips(true);
        bassKnob.setShowEnableTips(this);
        virtualizerKnob.setIsShowEnableTips(true);
        virtualizerKnob.setShowEnableTips(this);
    }

    /**
     * Builds "<label>: +<progress>%"; with progress 40 on the bass knob the text is the bass label
     * followed by ": +40%". A view that is neither knob gets an empty message. The toast is
     * centred horizontally on the knob's parent, at the parent's top edge in window coordinates: a
     * parent at x=100 and 200 wide gives x=200.
     */
    private void showKnobToast(RotateView view, int progress) {
        String msg = "";
        if (view.getId() == ViewIds.bassKnob) {
            msg = getString(AppResourceIds.bass) + ": +" + progress + "%";
        } else if (view.getId() == ViewIds.virtualizerKnob) {
            msg = getString(AppResourceIds.virtualizer) + ": +" + progress + "%";
        }
        // A detached knob has no parent to measure, so no toast is shown.
        if (view.getParent() != null) {
            int[] location = new int[2];
            View parent = (View) view.getParent();
            parent.getLocationInWindow(location);
            view.getCustomToast().show(msg, location[0] + parent.getWidth() / 2, location[1]);
        }
    }

    @Override
    public void onThemeChanged(Theme theme) {
        // Also runs at the end of every rebuildLayout, so everything below must tolerate freshly
        // bound views.
        super.onThemeChanged(theme);
        if (bassKnob != null) {
            bassKnob.setStyleType(theme);
        }
        if (virtualizerKnob != null) {
            virtualizerKnob.setStyleType(theme);
            setupKnobTips();
        }
        String themeId = theme.getId();
        // Bar sizes are set only for the listed theme ids. Any other theme keeps whatever sizes
        // the visualizers already have.
        if ("theme_01".equals(themeId) || "theme_02".equals(themeId) || 
            "theme_09".equals(themeId) || "theme_10".equals(themeId) || 
            "theme_06".equals(themeId)) {
            visualizerLeft.setBarSizes(7.0f, 4.8f);
            visualizerRight.setBarSizes(7.0f, 4.8f);
        } else if ("theme_04".equals(themeId) || "theme_05".equals(themeId) || "theme_07".equals(themeId)) {
            int width = ScreenUtil.getScreenWidthDp(activity);
            // A screen 411dp wide gets bar width 4 and gap 12. One 360dp wide gets bar width 2.4
            // and gap 10.
            float barWidth = width >= 380 ? 4.0f : 2.4f;
            float barGap = width >= 380 ? 12.0f : 10.0f;
            visualizerLeft.setBarSizes(barWidth, barGap);
            visualizerRight.setBarSizes(barWidth, barGap);
        }
        visualizerLeft.setStyleType(theme);
        visualizerRight.setStyleType(theme);
        // Replayed after setStyleType so the restyled knobs show the current strengths again.
        onBassChanged(BassEvent.of(EffectManager.getInstance().getBass()));
        onVirtualizerChanged(VirtualizerEvent.of(EffectManager.getInstance().getVirtualizer()));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Drawable titleDrawable = activity.getDrawable(theme.getTitleResId());
        Drawable dividerDrawable = activity.getDrawable(theme.getDividerResId());
        // The option button's background is a state drawable built from the theme's title and
        // divider drawables.
        ViewUtils.setBackground(optionButton, ColorStates.createStateDrawable(titleDrawable, dividerDrawable, titleDrawable));
        // ColorStateList takes the first matching state: checked gives the window colour,
        // otherwise enabled gives the on-base colour.
        optionButton.setTextColor(new ColorStateList(new int[][]{ColorStates.stateChecked, ColorStates.stateEnabled}, new int[]{theme.getWindowColor(),
                theme.getOnBaseColor()}));
        if ("theme_02".equals(themeId) || "theme_04".equals(themeId) || "theme_07".equals(themeId)) {
            bassLabel.setPadding(0, DensityUtils.dpToPx(activity, 8.0f), 0, 0);
            virtualizerLabel.setPadding(0, DensityUtils.dpToPx(activity, 8.0f), 0, 0);
        } else {
            bassLabel.setPadding(0, 0, 0, 0);
            virtualizerLabel.setPadding(0, 0, 0, 0);
        }
        // Any open overlay panel is dismissed on every theme change, including the one that
        // follows each rebuild.
        if ((activity instanceof EqualizerActivity) && ((EqualizerActivity) activity).getOverlayPanel() != null
                && ((EqualizerActivity) activity).getOverlayPanel().isShowing()) {
            ((EqualizerActivity) activity).getOverlayPanel().dismiss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.effectFragment;
    }

    @Override
    protected void onViewCreated(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        // container must be set before rebuildLayout, which does nothing while it is null.
        container = root.findViewById(ViewIds.effectContainer);
        // Records the starting orientation so later configuration changes only rebuild when it
        // flips.
        landscape = ScreenUtil.isLandscape(activity);
        rebuildLayout(landscape);
    }

    /**
     * Only acts if an overlay panel is showing at call time. In that case the panel is moved to
     * bannerHeight relative to effectAnchor 200 ms later.
     */
    public void moveOverlayPanelDelayed(final int bannerWidth, final int bannerHeight) {
        if ((activity instanceof EqualizerActivity) && ((EqualizerActivity) activity).getOverlayPanel() != null
                && ((EqualizerActivity) activity).getOverlayPanel().isShowing()) {
            // The Runnable fetches the overlay panel again when it runs, 200 ms later, rather than
            // capturing it now.
            effectAnchor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((EqualizerActivity) activity).getOverlayPanel().updatePosition(bannerHeight, effectAnchor);
                }
            }, 200);
        }
    }


    /**
     * Only the toast margin is recomputed, after the next layout pass, and only once the content
     * has been bound. The size arguments are not read.
     */
    public void onBannerSizeChanged(int width, int height) {
        if (contentView != null) {
            postInitToastMargin();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBarEffect seekBar) {
        // Undoes onStartTrackingTouch so the list and the activity can intercept touches again.
        // Like that method, it requires the host to be EqualizerActivity.
        effectList.requestDisallowInterceptTouchEvent(false);
        ((EqualizerActivity) activity).setTouchInterceptDisabled(false);
    }

    /**
     * With true, EffectManager calls this fragment back, for example onSpectrumChanged. With
     * false, the fragment is removed from its listeners.
     */
    public void setEqualizerListening(boolean register) {
        if (register) {
            EffectManager.getInstance().addListener(this);
            return;
        }
        EffectManager.getInstance().removeListener(this);
    }


    @Override
    public void onRotateStateChanged(RotateView rotateView, boolean active) {
        ((EqualizerActivity) activity).setTouchInterceptDisabled(active);
        // While a knob is being turned, the activity stops intercepting touches and the toast
        // shows the value it started at.
        if (active) {
            showKnobToast(rotateView, rotateView.getProgress());
        }
    }

    @Override
    public void onSelectChanged(SelectBox selectBox, boolean byUser, boolean currentState) {
        // Changes not made by the user are ignored, so only real taps turn the equalizer on or
        // off.
        if (byUser) {
            EffectManager.getInstance().setEnabled(currentState, true);
        }
    }


    @Override
    public void onRotateValueChanged(RotateView rotateView, int progress) {
        // Normalised to 0..1: progress 30 on a knob with max 100 sends 0.3.
        float value = progress / (float) rotateView.getMax();
        if (rotateView.getId() == ViewIds.bassKnob) {
            EffectManager.getInstance().setBassStrength(value, true);
            VibrationHelper.getInstance().vibrate();
        } else if (rotateView.getId() == ViewIds.virtualizerKnob) {
            EffectManager.getInstance().setVirtualizerStrength(value, true);
            VibrationHelper.getInstance().vibrate();
        }
        // The toast is refreshed on every change, including those from knobs with an unknown id.
        showKnobToast(rotateView, progress);
    }

    @Subscribe
    public void onBassChanged(BassEvent bassEvent) {
        // While the user holds the knob, incoming values are ignored so the knob does not jump
        // under the finger. Otherwise a value of 0.25 on a knob with max 1000 sets progress 250.
        if (!bassKnob.isPressed()) {
            bassKnob.setProgress((int) (bassKnob.getMax() * bassEvent.getValue()));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by ClickThrottle are dropped entirely.
        if (ClickThrottle.isAllowed()) {
            int id = v.getId();
            if (id == ViewIds.effectEdit) {
                // A disabled edit button ignores clicks; onEqualizerStateChanged enables it only
                // for the custom effect while the equalizer is on.
                if (v.isEnabled()) {
                    EffectEditDialog.newInstance(0).show(activity.getSupportFragmentManager(), null);
                }
            } else if (id == ViewIds.effectIcon || id == ViewIds.effectSelect || id == ViewIds.effectName) {
                // The effect list popup needs both the anchor and an EqualizerActivity host. It is
                // registered as the overlay panel so later theme, configuration and effect events
                // can dismiss or refresh it.
                if (effectAnchor != null && (activity instanceof EqualizerActivity)) {
                    EffectListPopup effectListPopup = new EffectListPopup(activity);
                    int topMargin = ((EqualizerActivity) activity).getBannerHeight();
                    ((EqualizerActivity) activity).setOverlayPanel(effectListPopup);
                    effectListPopup.show(effectAnchor, topMargin);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Any open overlay panel is dismissed on every configuration change, whether or not the
        // orientation flips.
        if ((activity instanceof EqualizerActivity) && ((EqualizerActivity) activity).getOverlayPanel() != null
                && ((EqualizerActivity) activity).getOverlayPanel().isShowing()) {
            ((EqualizerActivity) activity).getOverlayPanel().dismiss();
        }
        // The layout is rebuilt only when the orientation actually flips.
        boolean landscapeNow = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape != landscapeNow) {
            landscape = landscapeNow;
            rebuildLayout(landscape);
        }
    }

    @Subscribe
    public void onEqualizerEffectChanged(EffectChangedEvent effectChangedEvent) {
        // Read before the branches because lastEffectType is overwritten at the end of every
        // event, forced ones included.
        int effectType = effectChangedEvent.getEffect().getType();
        // Forced events always update the name, icon and edit button. Other events do so only when
        // they report a change and the type differs from lastEffectType. Type 1 is the custom
        // effect: it gets the custom icon and an enabled edit button.
        if (effectChangedEvent.isForced()) {
            effectName.setText(effectChangedEvent.getEffect().getName(activity));
            if (effectChangedEvent.getEffect().getType() != Effect.TYPE_CUSTOM) {
                effectIcon.setImageResource(effectChangedEvent.getEffect().getIconRes());
                editButton.setEnabled(false);
            } else {
                effectIcon.setImageResource(DrawableIds.customEffect);
                editButton.setEnabled(true);
            }
        } else if (effectChangedEvent.isChanged() && lastEffectType != effectType) {
            effectName.setText(effectChangedEvent.getEffect().getName(activity));
            if (effectChangedEvent.getEffect().getType() != Effect.TYPE_CUSTOM) {
                effectIcon.setImageResource(effectChangedEvent.getEffect().getIconRes());
                editButton.setEnabled(false);
            } else {
                effectIcon.setImageResource(DrawableIds.customEffect);
                editButton.setEnabled(true);
            }
        }
        lastEffectType = effectType;
        // The list and any open overlay panel are refreshed only when the event asks for it,
        // independent of the header update above.
        if (effectChangedEvent.needsRefresh()) {
            if (adapter != null) {
                adapter.refreshCurrent();
            }
            if ((activity instanceof EqualizerActivity) && ((EqualizerActivity) activity).getOverlayPanel() != null
                    && ((EqualizerActivity) activity).getOverlayPanel().isShowing()) {
                ((EqualizerActivity) activity).getOverlayPanel().refresh();
            }
        }
    }


    @Subscribe
    public void onEqualizerStateChanged(StateChangedEvent stateChangedEvent) {
        boolean editEnabled = true;
        // Every control below is derived from EffectManager's current state, so the event itself
        // matters only for the flag check at the end.
        boolean isEnabled = EffectManager.getInstance().isEnabled();
        // The switch and the option button stay usable while the equalizer is off
        ViewUtils.setViewEnabled(controlsView, isEnabled, view -> view.getId() == ViewIds.equalizerSwitch || view.getId() == ViewIds.optionButton);
        equalizerSwitch.setSelected(isEnabled);
        // The knob override is read from PresetStore here, while the option button's selection
        // further down is read from EffectManager.
        if (!PresetStore.isKnobAlwaysEnabled()) {
            bassKnob.setEnabled(isEnabled);
            virtualizerKnob.setEnabled(isEnabled);
            bassLabel.setEnabled(isEnabled);
            virtualizerLabel.setEnabled(isEnabled);
        } else {
            bassKnob.setEnabled(true);
            virtualizerKnob.setEnabled(true);
            bassLabel.setEnabled(true);
            virtualizerLabel.setEnabled(true);
        }
        if (adapter != null) {
            // A full refresh lets every list row pick up the new enabled state.
            adapter.notifyDataSetChanged();
        }
        // The edit button ends up enabled only when the equalizer is on and the current effect is
        // the custom one.
        if (!isEnabled || !EffectManager.getInstance().getCurrentEffect().isCustomType()) {
            editEnabled = false;
        }
        editButton.setEnabled(editEnabled);
        // optionButton's selection is synced only for events that carry FLAG_KNOB_ALWAYS_ENABLED.
        if (stateChangedEvent.hasFlag(EffectManager.FLAG_KNOB_ALWAYS_ENABLED)) {
            optionButton.setSelected(EffectManager.getInstance().isKnobAlwaysEnabled());
        }
    }

    @Subscribe
    public void onEqualizerTypeChanged(EqualizerTypeEvent equalizerTypeEvent) {
        if (adapter != null) {
            // The list is reset to the type EqualizerUtils reports now, not the type carried by
            // the event, and then scrolled back to its start.
            adapter.setType(EqualizerUtils.getCurrentType());
            layoutManager.smoothScrollToTop(effectList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume registers the fragment with EffectManager again.
        setEqualizerListening(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Listening continues past onStop only while the volume dialog is showing; otherwise the
        // fragment unregisters.
        setEqualizerListening(ActivityVolumeDialog.isShowing());
    }

    @Subscribe
    public void onVirtualizerChanged(VirtualizerEvent virtualizerEvent) {
        if (!virtualizerKnob.isPressed()) {
            virtualizerKnob.setProgress((int) (virtualizerKnob.getMax() * virtualizerEvent.getValue()));
        }
    }

    @Override
    public void showTips() {
        // Called when a disabled control is touched; the hint animation draws attention to the
        // switch that turns the equalizer on.
        ToastUtil.show(activity, AppResourceIds.enableEqualizerTip);
        Animation animation = AnimationUtils.loadAnimation(activity, AnimIds.switchHint);
        equalizerSwitch.startAnimation(animation);
    }

    @Override
    public void onStartTrackingTouch(SeekBarEffect seekBar) {
        // Stops the list and the activity from taking a seek bar drag as a scroll. The cast
        // requires the host to be EqualizerActivity.
        effectList.requestDisallowInterceptTouchEvent(true);
        ((EqualizerActivity) activity).setTouchInterceptDisabled(true);
    }

    @Override
    public void onSpectrumChanged(PresetEvent spectrumEvent) {
        // Both visualizers get the same spectrum, and only when hosted by EqualizerActivity.
        if (activity instanceof EqualizerActivity) {
            visualizerLeft.setSpectrum(spectrumEvent.getSpectrum());
            visualizerRight.setSpectrum(spectrumEvent.getSpectrum());
        }
    }

    /**
     * The last vibration bucket reached by a user drag. It is shared by all seek bars and never
     * reset.
     */
    private int lastLevel;

    @Override
    public void onProgressChanged(SeekBarEffect seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Integer bucketing gives 31 levels over 0..100: progress 3 gives 0, 4 gives 1, 7
            // gives 2 and 100 gives 30, so a vibration fires only when a drag crosses a bucket
            // edge.
            int currentLevel = progress * 30 / 100;
            if (lastLevel != currentLevel) {
                lastLevel = currentLevel;
                VibrationHelper.getInstance().vibrate();
            }
            // The fraction of the seek bar's range is converted by EqualizerUtils into a level for
            // the band at the seek bar's mark index.
            float value = progress / (float) seekBar.getMaxProgress();
            EffectManager.getInstance().setBandLevel(seekBar.getMarkIndex(), EqualizerUtils.toBandValue(value));
            Effect currentEffect = EffectManager.getInstance().getCurrentEffect();
            // If the edited levels match a stored effect, that effect is copied in. Otherwise an
            // effect that is not yet the custom one becomes custom. The result is then saved,
            // applied, and shown in the header directly.
            if (seekBar.isNumberChanged()) {
                Effect matchingEffect = EffectManager.getInstance().findEffect(currentEffect);
                if (matchingEffect != null) {
                    currentEffect.copyFrom(matchingEffect);
                } else if (!currentEffect.isCustomType()) {
                    // An edited band that matches no preset turns the effect into the custom one
                    currentEffect.setType(Effect.TYPE_CUSTOM);
                    currentEffect.setName(AppContext.getInstance().getApplication().getString(AppResourceIds.customEffect));
                    PresetStore.setCurrentEffect(currentEffect.getId(), Effect.TYPE_CUSTOM);
                }
                EffectManager.getInstance().save();
                EffectManager.getInstance().applyEffects(false, true, false);
                // Calls the handler directly rather than waiting for an event, so the header
                // reflects the change at once.
                onEqualizerEffectChanged(EffectChangedEvent.of(currentEffect, true, false, true, 4));
            }
            // The "updateNumber" payload lets the adapter rebind only the edited row's number
            // instead of redrawing it fully.
            adapter.notifyItemChanged(seekBar.getMarkIndex(), "updateNumber");
        }
    }
}
