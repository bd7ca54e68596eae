/*
 * Builds the drawer menu shown inside the host activity. It wires the menu rows to onClick, keeps
 * three switches (visualizer, display mode and floating booster) in step with the effect manager
 * and AppPreferences, and fills an edge color preview and a music player icon. Bus subscriptions
 * and onResume re-run the sync methods, so the switches follow state changed elsewhere.
 * refreshPreview reads preferences and the edge manager on a background thread, then posts the
 * icon and colors to the main thread. The edge listener and drawer listener added in onViewCreated
 * are removed in onDestroyView.
 */
package dordavo.ui;

import android.content.DialogInterface;
import bus.Subscribe;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import events.BillingStateEvent;
import app.config.BuildUtils;
import app.core.AppPreferences;
import helper.InterstitialManager;
import app.core.MusicPlayerUtils;
import app.core.PermissionHelper;
import executor.BackgroundExecutor;
import app.display.DisplayModeUtils;
import edge.EdgeListener;
import edge.EdgeManager;
import effect.EffectManager;
import app.equalizer.dialog.MultiLineButtonDialog;
import event.MusicPlayerChangeEvent;
import event.ReleaseEvent;
import app.event.SettingChangedEvent;
import config.FeatureFlags;
import app.floatingball.FloatingBallDisplay;
import base.ThemedFragment;
import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.install.PackageInstallChecker;
import t5.BillingManager;
import app.theme.Theme;
import util.DensityUtils;
import util.LogUtils;
import util.ScreenUtil;
import util.ThreadUtil;
import util.ToastUtil;
import event.VisualizerStateEvent;

import com.zenlelor.library.activity.ActivityDordaVo;
import com.zenlelor.library.activity.ActivityPreset;
import com.zenlelor.library.activity.ActivitySettings;
import com.zenlelor.library.activity.ActivityWidget;
import com.zenlelor.library.activity.EqualizerActivity;
import com.zenlelor.library.activity.ThemeActivity;
import com.zenlelor.library.entity.EdgeEntity;
import com.zenlelor.library.view.JalneTorColorPreView;
import app.equalizer.dialog.BaseDialogFragment;
import com.prisario.equalizer.activity.ActivityBillingPurchase;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends ThemedFragment implements View.OnClickListener, DrawerLayout.DrawerListener {
    /**
     * Filled only by refreshPreview, with either the preset edge colors or the edge manager's
     * list.
     */
    private JalneTorColorPreView edgePreview;
    /**
     * Null until onViewCreated runs, which is why refreshPreview and onMusicPlayerChanged check it
     * before use.
     */
    private ImageView musicPlayerIcon;
    /**
     * Set only when the host is an EqualizerActivity; otherwise it stays null, so onDestroyView
     * checks it before removing the listener.
     */
    private DrawerLayout drawerLayout;
    private SwitchCompat visualizerSwitch;
    private SwitchCompat displaySwitch;
    /**
     * Booster switch. syncJalneTorSwitch writes its checked state back into the floating booster
     * preference, so the two always end a sync equal.
     */
    private SwitchCompat jalneTorSwitch;
    private TextView billingText;
    private View bottomSpaceView;
    private BillingManager billingHelper;
    private ImageView bannerImage;
    /**
     * Registered in onViewCreated and removed in onDestroyView. Color changes and full reloads
     * redraw the preview; enable, effect and style changes are ignored here.
     */
    private final EdgeListener edgeListener = new EdgeListener() {
        @Override
        public void onEdgeEnabledChanged(boolean enabled) {
        }
        @Override
        public void onEdgeColorsChanged(int[] colors) {
            refreshPreview();
        }
        @Override
        public void onEdgeEffectChanged() {
        }
        @Override
        public void onEdgeStyleChanged() {
        }
        @Override
        public void reloadEdges() {
            refreshPreview();
        }
    };

    /**
     * Positive button of the permission dialog. It re-checks access: if granted, it records that
     * with setAccessGranted(true); otherwise it shows a toast and leaves the switch untouched.
     */
    private void onConfirmDialogPositive(BaseDialogFragment dialog, int which) {
        if (PermissionHelper.isAccessGranted(activity)) {
            PermissionHelper.setAccessGranted(true);
        } else {
            ToastUtil.show(activity, AppResourceIds.permissionNotGranted);
        }
    }
    /**
     * Negative button only unchecks the booster switch. The preference is reconciled on the next
     * syncJalneTorSwitch.
     */
    private void onConfirmDialogNegative(BaseDialogFragment dialog, int which) {
        jalneTorSwitch.setChecked(false);
    }

    /**
     * Derives the booster switch from purchase state plus preference. A purchase record state of 0
     * counts as purchased; anything else clears both the floating booster and floating enable
     * preferences. Example: purchased with the preference false gives an unchecked switch and
     * keeps false; not purchased always gives unchecked. The floating ball is refreshed even
     * before the switch has been bound.
     */
    private void syncJalneTorSwitch() {
        SwitchCompat switchCompat = jalneTorSwitch;
        if (switchCompat != null) {
            boolean purchased = false;
            int state = billingHelper.getPurchaseRecord(activity, 2).getState();
            if (state == 0) {
                purchased = true;
            }
            if (!purchased) {
                AppPreferences.getInstance().setFloatingBooster(false);
                AppPreferences.getInstance().setFloatingEnable(false);
            }
            switchCompat.setChecked(purchased && AppPreferences.getInstance().isFloatingBooster());
            // Writes the shown state back so the preference cannot stay true while the switch is
            // off.
            AppPreferences.getInstance().setFloatingBooster(jalneTorSwitch.isChecked());
        }
        FloatingBallDisplay.getInstance().refresh();
    }

    /**
     * Dismissing the dialog unchecks the switch and also turns the floating enable preference off.
     */
    private void onConfirmDialogDismiss(DialogInterface dialogInterface) {
        jalneTorSwitch.setChecked(false);
        AppPreferences.getInstance().setFloatingEnable(false);
    }

    /**
     * A landscape arc device gets 100 dp of bottom padding, and every other case gets 50 dp,
     * converted to pixels before use.
     */
    private void applyBottomPadding(boolean landscape) {
        float extraHeight = (MusicPlayerUtils.isArcDevice(activity) && landscape) ? 100.0f : 50.0f;
        bottomSpaceView.setPadding(0, 0, 0, DensityUtils.dpToPx(activity, extraHeight));
    }

    @Override
    public void onThemeChanged(Theme theme) {
        super.onThemeChanged(theme);
        // Light themes get the high-contrast banner and others the default one.
        bannerImage.setImageResource(theme.isLight() ? DrawableIds.bannerHighContrast : DrawableIds.bannerDefault);
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.fragmentMore;
    }

    @Override
    public void onViewCreated(View view, LayoutInflater layoutInflater, Bundle bundle) {
        bottomSpaceView = view.findViewById(ViewIds.bottomSpace);
        applyBottomPadding(ScreenUtil.isLandscape(activity));
        billingText = view.findViewById(ViewIds.billingText);
        bannerImage = view.findViewById(ViewIds.banner);
        // The width is only known after layout. The listener removes itself first, so the resize
        // runs a single time and setting new layout params does not retrigger it.
        bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Keep the banner at a 16:9 aspect ratio
                int width = bannerImage.getWidth();
                // Integer division truncates. Example: a width of 1080 gives 9720 / 16 = 607.
                int height = (width * 9) / 16;
                bannerImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }
        });
        // Other branches of onClick cast activity to EqualizerActivity without this check.
        if (activity instanceof EqualizerActivity) {
            drawerLayout = ((EqualizerActivity) activity).getDrawerLayout();
            drawerLayout.addDrawerListener(this);
        }
        view.findViewById(ViewIds.purchaseItem).setOnClickListener(this);
        musicPlayerIcon = view.findViewById(ViewIds.musicPlayerIcon);
        // A TextView must be selected for its marquee scrolling to run.
        view.findViewById(ViewIds.marqueeText).setSelected(true);
        view.findViewById(ViewIds.restartItem).setOnClickListener(this);
        view.findViewById(ViewIds.infoItem).setOnClickListener(this);
        view.findViewById(ViewIds.visualizerItem).setOnClickListener(this);
        view.findViewById(ViewIds.dordaVoItem).setOnClickListener(this);
        view.findViewById(ViewIds.themeItem).setOnClickListener(this);
        view.findViewById(ViewIds.presetItem).setOnClickListener(this);
        view.findViewById(ViewIds.widgetItem).setOnClickListener(this);
        view.findViewById(ViewIds.boosterItem).setOnClickListener(this);
        view.findViewById(ViewIds.settingsItem).setOnClickListener(this);
        view.findViewById(ViewIds.exitItem).setOnClickListener(this);
        View displayItem = view.findViewById(ViewIds.displayItem);
        // The display item is shown and clickable only when
        // BuildUtils.isEnabled(FEATURE_DISPLAY_MODE) is true. Otherwise it is hidden with no click
        // listener.
        if (BuildUtils.isEnabled(BuildUtils.FEATURE_DISPLAY_MODE)) {
            displayItem.setVisibility(View.VISIBLE);
            displayItem.setOnClickListener(this);
        } else {
            displayItem.setVisibility(View.GONE);
        }
        visualizerSwitch = view.findViewById(ViewIds.visualizerSwitch);
        visualizerSwitch.setChecked(EffectManager.getInstance().isVisualizerEnabled());
        displaySwitch = view.findViewById(ViewIds.displaySwitch);
        // Mode 0 maps to checked, matching the write in onClick, where checked sends 0 and
        // unchecked sends 1.
        displaySwitch.setChecked(DisplayModeUtils.getDisplayMode() == 0);
        jalneTorSwitch = view.findViewById(ViewIds.boosterSwitch);
        billingHelper = BillingManager.getInstance();
        edgePreview = view.findViewById(ViewIds.edgePreview);
        // Called with null to set the initial billing label; the method never reads the event.
        onEventBillingStateChanged(null);
        refreshPreview();
        EdgeManager.getInstance().addListener(edgeListener);
    }

    @Override
    public void onDrawerOpened(View view) {
    }
    @Override
    public void onDrawerClosed(View view) {
    }
    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Dispatches on the clicked view id. The info and restart rows only set a pending flag on the
     * activity and close the drawer.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.purchaseItem) {
            ActivityBillingPurchase.start(activity);
        } else if (view.getId() == ViewIds.infoItem) {
            ((EqualizerActivity) activity).pendingInfoDialog = true;
            ((EqualizerActivity) activity).closeDrawer();
        } else if (view.getId() == ViewIds.restartItem) {
            ((EqualizerActivity) activity).pendingRestartDialog = true;
            ((EqualizerActivity) activity).closeDrawer();
        } else if (view.getId() == ViewIds.visualizerItem) {
            // Turning the visualizer on without record permission does not flip the switch. Either
            // the explanation dialog is queued through a pending flag and the drawer closes, or
            // the permission is requested directly. Turning it off, or turning it on with
            // permission, toggles the switch and applies it.
            if (!visualizerSwitch.isChecked() && !((EqualizerActivity) activity).hasRecordAudioPermission()) {
                if (AppPreferences.getInstance().isShowRecordPermissionDialog()) {
                    ((EqualizerActivity) activity).pendingRecordPermissionDialog = true;
                    ((EqualizerActivity) activity).closeDrawer();
                } else {
                    ((EqualizerActivity) activity).requestRecordAudioPermission();
                }
            } else {
                visualizerSwitch.setChecked(!visualizerSwitch.isChecked());
                EffectManager.getInstance().setVisualizerEnabled(visualizerSwitch.isChecked(), true);
            }
        } else if (view.getId() == ViewIds.displayItem) {
            displaySwitch.setChecked(!displaySwitch.isChecked());
            // Checked sends 0, unchecked sends 1.
            EffectManager.getInstance().setDisplayMode(!displaySwitch.isChecked() ? 1 : 0);
        } else if (view.getId() == ViewIds.dordaVoItem) {
            // Edge lighting, theme and preset screens open only through showAdThen. Widget
            // and settings open directly.
            InterstitialManager.showAdThen(activity, new Runnable() {
                @Override
                public void run() {
                    ActivityDordaVo.start(activity);
                }
            });
        } else if (view.getId() == ViewIds.themeItem) {
            InterstitialManager.showAdThen(activity, new Runnable() {
                @Override
                public void run() {
                    ThemeActivity.launch(activity);
                }
            });
        } else if (view.getId() == ViewIds.presetItem) {
            InterstitialManager.showAdThen(activity, new Runnable() {
                @Override
                public void run() {
                    ActivityPreset.start(activity);
                }
            });
        } else if (view.getId() == ViewIds.widgetItem) {
            ActivityWidget.start(activity);
        } else if (view.getId() == ViewIds.settingsItem) {
            ActivitySettings.start(activity);
        } else if (view.getId() == ViewIds.exitItem) {
            // Set before the exit ad so the activity skips its focus refresh while the ad is
            // shown.
            if (activity instanceof EqualizerActivity) {
                ((EqualizerActivity) activity).setSuppressFocusRefresh(true);
            }
            InterstitialManager.showExitAdThen(activity, new Runnable() {
                @Override
                public void run() {
                    // After the exit ad, the floating ball views are removed and effects refreshed
                    // before the activity finishes.
                    FloatingBallDisplay.getInstance().removeViews();
                    EffectManager.getInstance().refresh();
                    activity.finish();
                }
            });
        } else if (view.getId() == ViewIds.boosterItem) {
            // The booster preference is set to true before any branch runs, including the one that
            // shows the permission dialog.
            AppPreferences.getInstance().setFloatingBooster(true);
            // Without access, a permission dialog is shown and its buttons and dismiss route to
            // the handlers above.
            if (!PermissionHelper.isAccessEnabled(activity)) {
                MultiLineButtonDialog dialog = new MultiLineButtonDialog();
                dialog.setContentLayout(LayoutIds.dialogPermission).setTitle(getString(AppResourceIds.permissionDialogTitle))
                        .setPositiveListener((dialogFragment, which) -> onConfirmDialogPositive(dialogFragment, which))
                        .setNegativeListener((dialogFragment, which) -> onConfirmDialogNegative(dialogFragment, which))
                        .setDismissListener(dialogInterface -> onConfirmDialogDismiss(dialogInterface));
                // Shown with the child fragment manager and no tag.
                dialog.show(getChildFragmentManager(), null);
            } else if (PermissionHelper.isAccessEnabled(activity)) {
                // Toggle and persist the new switch state, then sync it through the purchase check,
                // which also refreshes the floating ball, so all three stay in step.
                jalneTorSwitch.setChecked(!jalneTorSwitch.isChecked());
                AppPreferences.getInstance().setFloatingBooster(jalneTorSwitch.isChecked());
                syncJalneTorSwitch();
            } else if (AppPreferences.getInstance().isFloatingBooster()) {
                jalneTorSwitch.setChecked(false);
                AppPreferences.getInstance().setFloatingBooster(false);
                FloatingBallDisplay.getInstance().refresh();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Uses the new configuration's orientation, since the activity-based check may not reflect
        // it yet.
        applyBottomPadding(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onDestroyView() {
        // The edge listener is removed before super, and the drawer listener after it. Both are
        // registered in onViewCreated.
        EdgeManager.getInstance().removeListener(edgeListener);
        super.onDestroyView();
        if (drawerLayout != null) {
            drawerLayout.removeDrawerListener(this);
        }
    }

    @Subscribe
    public void onEvent(SettingChangedEvent event) {
        // Any settings change re-derives the booster switch from purchase state and preferences.
        syncJalneTorSwitch();
    }

    @Subscribe
    public void onEvent(ReleaseEvent event) {
        // The ball was dropped on the remove target: the switch follows the cleared preference.
        syncJalneTorSwitch();
    }

    @Subscribe
    public void onEventBillingStateChanged(BillingStateEvent event) {
        // The label depends only on FeatureFlags.billingEnabled, so a null event is accepted.
        billingText.setText(FeatureFlags.billingEnabled ? AppResourceIds.billingEnabledLabel : AppResourceIds.billingDisabledLabel);
    }

    @Subscribe
    public void onMusicPlayerChanged(MusicPlayerChangeEvent event) {
        // Skipped once the activity is destroyed. musicPlayerIcon is null until the view has been
        // created.
        if (!activity.isDestroyed()) {
            if (musicPlayerIcon != null) {
                // Reads the cached icon only; a missing cache entry sets a null drawable.
                musicPlayerIcon.setImageDrawable(MusicPlayerUtils.getAppIcon(AppPreferences.getInstance().getCustomMusicPlayer()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs on each resume, so purchases or permission changes made in other screens show
        // up.
        syncJalneTorSwitch();
    }

    @Subscribe
    public void onVisualizerStateChanged(VisualizerStateEvent event) {
        // The switch mirrors the event without writing back to the effect manager.
        visualizerSwitch.setChecked(event.isEnabled());
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
    }

    /**
     * Runs on a background executor and may be called from any thread, including the edge
     * listener. If preset colors are missing, it returns without posting, so the preview keeps its
     * old colors and the icon is not updated.
     */
    public void refreshPreview() {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                // These checks run on the worker thread, so the views must already be bound.
                if (activity != null && !activity.isDestroyed() && musicPlayerIcon != null && edgePreview != null) {
                    Drawable drawable = null;
                    final String customMusicPlayer = AppPreferences.getInstance().getCustomMusicPlayer();
                    // An empty or uninstalled player name leaves the icon null, which clears the
                    // player icon.
                    if (!TextUtils.isEmpty(customMusicPlayer) && PackageInstallChecker.isInstalled(activity, customMusicPlayer)) {
                        drawable = MusicPlayerUtils.getAppIcon(customMusicPlayer);
                        if (drawable == null) {
                            // Not cached yet: load the icon from the package manager and cache it
                            try {
                                // A lookup failure is logged and leaves the icon null, which
                                // clears the shown icon.
                                drawable = activity.getPackageManager().getApplicationInfo(customMusicPlayer, 0).loadIcon(activity.getPackageManager());
                                MusicPlayerUtils.putAppIcon(customMusicPlayer, drawable);
                            } catch (Exception e) {
                                LogUtils.error("FragmentMore", e);
                            }
                        }
                    }
                    // Copied to a final local so the main-thread runnable can capture it.
                    final Drawable icon = drawable;
                    List<EdgeEntity> edgeList;
                    if (AppPreferences.getInstance().isUsePresetEdge()) {
                        int presetEdgePosition = AppPreferences.getInstance().getPresetEdgePosition();
                        // A null color array for the stored position ends the refresh here.
                        int[] edgeColors = EdgeManager.getInstance().getPresetColors(presetEdgePosition);
                        if (edgeColors == null) {
                            return;
                        }
                        // Each preset color is wrapped in an EdgeEntity with only its color set,
                        // so the preview takes one list type in both cases.
                        edgeList = new ArrayList<>(edgeColors.length);
                        for (int color : edgeColors) {
                            EdgeEntity edgeEntity = new EdgeEntity();
                            edgeEntity.setColor(color);
                            edgeList.add(edgeEntity);
                        }
                    } else {
                        edgeList = EdgeManager.getInstance().getEdgeList();
                    }
                    // View updates are posted to the main handler because this code runs off the
                    // UI thread.
                    ThreadUtil.getMainHandler().post(new Runnable() {
                        public void run() {
                            musicPlayerIcon.setImageDrawable(icon);
                            edgePreview.setPreviewColors(edgeList);
                        }
                    });
                }
            }
        });
    }
}
