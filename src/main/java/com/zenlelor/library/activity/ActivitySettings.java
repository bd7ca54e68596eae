/*
 * Builds the settings screen from preference rows and routes every row click through one onClick,
 * which dispatches by view id to dialogs, other screens or toggles. The equalizer and bass rows
 * report on/off changes through onPreferenceChanged, which reapplies effects or the locale. Rows
 * that show outside state are re-read in onResume, so changes made elsewhere appear on return:
 * permission 32, battery availability, notification style, and the booster and favorite flags.
 * onActivityResult handles code 12 from the battery request and code 13 from the language screen.
 * Billing events and FeatureFlags decide which pro-related views and the menu item are visible.
 */
package com.zenlelor.library.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.core.AppPreferences;
import app.core.MusicPlayerUtils;
import core.PermissionUtils;
import core.ShareUtils;
import app.equalizer.dialog.BaseDialogFragment;
import app.equalizer.dialog.ChoiceDialog;
import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.MiscIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;

import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.activity.ipad.ActivitySettingsIpad;
import com.zenlelor.library.service.EqualizerService;
import com.zenlelor.library.view.PreferenceItemView;
import com.prisario.base.activity.BaseDialog;
import com.prisario.equalizer.activity.ActivityFeedback;
import com.prisario.equalizer.activity.ActivitySubscriptionManager;
import com.prisario.equalizer.activity.BatteryOptimizationActivity;
import com.prisario.privacy.PrivacyPolicyActivity;
import com.lb.library.AndroidUtil;
import com.lb.library.translucent.TranslucentBarLinearLayout;

import permission.PermissionHelper;
import permission.PermissionRequest;

import config.FeatureFlags;

import res.DrawableLoader;

import effect.EffectManager;
import effect.NotificationHelper;
import manager.ToolbarUtil;

import locale.LocaleUtils;

import localization.LocaleManager;

import pro.ProManager;
import pro.ProState;

import util.ConnectivityUtils;
import util.DeviceUtil;
import util.LogUtils;
import util.ScreenUtil;
import util.StatusBarHelper;
import util.ThreadUtil;
import util.ToastUtil;
import util.ViewUtils;

import events.BillingStateEvent;

import playback.PlayStateEvent;

import policy.PrivacyPolicyConfig;

import bus.Subscribe;

import appwall.AppWallManager;

public class ActivitySettings extends BaseActivity implements View.OnClickListener,
        PreferenceItemView.OnPreferenceChangedListener {

    private Toolbar toolbar;
    private PreferenceItemView accountItem;
    private PreferenceItemView notificationItem;
    private PreferenceItemView equalizerItem;
    private PreferenceItemView bassItem;

    private PreferenceItemView favoriteItem;
    /**
     * Shown together with accountItem, only while permission 32 is missing.
     */
    private View accountTipsView;
    private PreferenceItemView notificationStyleItem;

    /**
     * Visible only when FeatureFlags.enabled, together with proSectionDivider.
     */
    private View appWallView;
    private View proSectionDivider;
    private PermissionHelper permissionHelper;

    private View proBannerView;
    private PreferenceItemView languageItem;

    private PreferenceItemView batteryItem;
    private TranslucentBarLinearLayout translucentLayout;

    /**
     * The battery row and the pro banner share one visibility: both show only while the battery
     * permission request is available. Called on resume and 1.5 s after the battery request
     * returns.
     */
    private void updateBatteryState(){
        boolean available = PermissionUtils.isBatteryPermissionAvailable(this);
        ViewUtils.setVisible(batteryItem, available);
        if(null != proBannerView) {
            ViewUtils.setVisible(proBannerView, available);
        }
    }

    /**
     * The account row and its tips, which ask for permission 32, appear only while it is not granted
     * (code 0 is granted). Style 0 and 1 have their own summaries; any other value uses the third one.
     */
    private void refreshNotificationSummary() {
        // The account row's current visibility stands in for the previous permission state, where
        // hidden means it was granted at the last check. The first call compares against the
        // layout's initial visibility.
        boolean wasGranted = !ViewUtils.isVisible(accountItem);
        boolean granted = permissionHelper.checkPermission(this, 32).getCode() == 0;
        ViewUtils.setVisible(accountItem, !granted);
        ViewUtils.setVisible(accountTipsView, !granted);
        if (granted) {
            int style = AppPreferences.getInstance().getNotifyStyle();
            if (style == 0) {
                notificationStyleItem.setSummary(AppResourceIds.notificationStyleDefaultSummary);
            } else if (style == 1) {
                notificationStyleItem.setSummary(AppResourceIds.notificationStyleAlternateSummary);
            } else {
                notificationStyleItem.setSummary(AppResourceIds.notificationStyleOtherSummary);
            }
        } else {
            // Without the permission only the summary is hidden; the style row itself stays
            // visible and clickable.
            notificationStyleItem.setSummaryVisible(false);
        }
        // Post the notification once the permission has just been granted
        if (!wasGranted && granted) {
            EffectManager.getInstance().updateNotification();
            if (LogUtils.DEBUG) {
                Log.e("EqDebug", "ActivitySetting ---> 发送通知");
            }
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        translucentLayout = contentView.findViewById(ViewIds.settingsRoot);
        // Uses the same flag as isEdgeToEdge: padding is added only when content is not drawn
        // under the navigation bar.
        translucentLayout.setAllowNavigationBarPadding(!FeatureFlags.enabled);
        toolbar = contentView.findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableIds.icBack);
        toolbar.setTitle(AppResourceIds.settingsTitle);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        // The menu must be inflated before updateProVisibility runs below, or the feature item
        // lookup finds nothing.
        toolbar.inflateMenu(MiscIds.settingsMenu);
        ToolbarUtil.applyTheme(toolbar);
        // refreshNotificationSummary depends on this helper for the permission 32 check.
        permissionHelper = PermissionHelper.getInstance();
        accountItem = contentView.findViewById(ViewIds.settingsAccount);
        accountItem.setOnClickListener(this);
        notificationItem = contentView.findViewById(ViewIds.settingsNotification);
        accountTipsView = contentView.findViewById(ViewIds.settingsAccountTips);
        equalizerItem = contentView.findViewById(ViewIds.settingsEqualizer);
        equalizerItem.setOnPreferenceChangedListener(this);
        bassItem = contentView.findViewById(ViewIds.settingsBass);
        bassItem.setOnPreferenceChangedListener(this);
        favoriteItem = contentView.findViewById(ViewIds.settingsFavorite);
        favoriteItem.setOnClickListener(this);
        contentView.findViewById(ViewIds.settingsPro).setOnClickListener(this);
        contentView.findViewById(ViewIds.settingsPrivacy).setOnClickListener(this);
        contentView.findViewById(ViewIds.settingsTips).setOnClickListener(this);
        contentView.findViewById(ViewIds.settingsAppWall).setOnClickListener(this);
        contentView.findViewById(ViewIds.settingsFeedback).setOnClickListener(this);
        contentView.findViewById(ViewIds.settingsShare).setOnClickListener(this);
        contentView.findViewById(ViewIds.settingsSubscription).setOnClickListener(this);
        batteryItem = contentView.findViewById(ViewIds.settingsBattery);
        proBannerView = contentView.findViewById(ViewIds.settingsProBanner);
        Drawable drawable = DrawableLoader.load(this, DrawableIds.tipsDot);
        batteryItem.getTipsView().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        batteryItem.setOnClickListener(this);
        boolean showDot = AppPreferences.getInstance().isShowKeepAliveDot();
        // The dot stays hidden once the battery row has been opened, because onClick clears the
        // saved flag.
        ViewUtils.setGone(batteryItem.getTipsView(), !showDot);
        notificationStyleItem = contentView.findViewById(ViewIds.settingsNotificationStyle);
        notificationStyleItem.setOnClickListener(this);
        languageItem = contentView.findViewById(ViewIds.settingsLanguage);
        languageItem.setOnClickListener(this);
        // Shows the system-default label when no language was saved or LocaleManager has no
        // current locale; otherwise it shows that locale's display name.
        languageItem.setSummary(TextUtils.isEmpty(AppPreferences.getInstance().getLocalLanguage())
                        || LocaleManager.getCurrentLocale() == null ? getString(AppResourceIds.languageSystemDefault) :
                LocaleUtils.getDisplayName(LocaleManager.getCurrentLocale()));
        appWallView = contentView.findViewById(ViewIds.settingsAppWall);
        appWallView.setOnClickListener(this);
        proSectionDivider = contentView.findViewById(ViewIds.settingsProSectionDivider);
        updateProVisibility();
        // The notification-listener check is deferred until the root view is attached.
        ViewUtils.runWhenAttached(rootView, new Runnable() {
            @Override
            public void run() {
                NotificationHelper.setListenerEnabled(MusicPlayerUtils.hasNotificationListenerSettings(ActivitySettings.this)
                        && MusicPlayerUtils.isNotificationListenerEnabled(ActivitySettings.this));
            }
        });
        // Hides the non-pro banner whenever the reported state is pro, and shows it otherwise.
        ProManager.getInstance().addStateListener(this, proState -> updateBannerVisibility(contentView, proState));
    }

    private static void updateBannerVisibility(View contentView, ProState proState) {
        boolean isPro = proState.isPro();
        ViewUtils.setVisible(contentView.findViewById(ViewIds.nonProBanner), !isPro);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activitySettings;
    }

    private void onPermissionChoice(PermissionRequest request, BaseDialog dialog, int which) {
        permissionHelper.requestPermission(this, request);
    }

    private void showPermissionDialog(PermissionRequest request) {
        // The button lambda captures the request, so the dialog needs no other reference to it.
        BaseDialogFragment dialog = BaseDialogFragment.newInstance(true);
        dialog.setTitle(getString(AppResourceIds.permissionDialogTitle))
                .setMessage(getString(AppResourceIds.permissionDialogMessage))
                .setPositiveText(getString(AppResourceIds.permissionDialogConfirm))
                .setNegativeText(getString(AppResourceIds.permissionDialogCancel))
                .setOnButtonClickListener((choiceDialog, which) -> onPermissionChoice(request, choiceDialog, which));
        dialog.show(getSupportFragmentManager(), null);
    }

    public static void start(Context context) {
        // Tablets open the pad subclass.
        AndroidUtil.start(context, ScreenUtil.isTablet(context) ? ActivitySettingsIpad.class : ActivitySettings.class);
    }

    /**
     * appWallView and proSectionDivider are assigned together, so one null check covers both.
     */
    private void updateProVisibility() {
        // The null checks let this run even when the toolbar or its menu is not set up.
        if (null != toolbar && null != toolbar.getMenu()){
            MenuItem menuItem = toolbar.getMenu().findItem(ViewIds.menuFeature);
            if (null != menuItem) {
                menuItem.setVisible(FeatureFlags.enabled);
            }
        }
        if (appWallView != null) {
            appWallView.setVisibility(FeatureFlags.enabled ? View.VISIBLE : View.GONE);
            proSectionDivider.setVisibility(FeatureFlags.enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPreferenceChanged(PreferenceItemView itemView, boolean checked) {
        // Rows are told apart by view id; changes from any other row are ignored.
        if (itemView.getId() == ViewIds.settingsEqualizer) {
            // Reapplies the current enabled state unchanged, then refreshes the effects.
            EffectManager.getInstance().setEnabled(EffectManager.getInstance().isEnabled(), false);
            EffectManager.getInstance().refresh();
        } else if (itemView.getId() == ViewIds.settingsBass) {
            LocaleManager.refreshLocale(this);
            // The notification and effects are updated only while the equalizer service is
            // running.
            if (EqualizerService.isRunning()) {
                EffectManager.getInstance().updateNotification();
                EffectManager.getInstance().applyEffects(false, true, false);
            }
        }
    }

    @Subscribe
    public void onEventBillingStateChanged(BillingStateEvent event) {
        StatusBarHelper.applyTranslucency(this, isEdgeToEdge());
        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        StatusBarHelper.applyStatusBar(this, theme.isLight(), 0, theme.isLight(), getNavigationBarColor(theme));
        // Re-evaluates the flag-driven menu item, app wall and divider along with the bar styling.
        updateProVisibility();
        ThreadUtil.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != translucentLayout) {
                    translucentLayout.setAllowNavigationBarPadding(!FeatureFlags.enabled);
                    translucentLayout.requestApplyInsets();
                }
            }
        }, 100);
    }

    @Subscribe
    public void onPlayStateChanged(PlayStateEvent playStateEvent) {
        updatePlayState(playStateEvent.isPlaying());
    }

    @Override
    public boolean isEdgeToEdge() {
        return FeatureFlags.enabled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 12 is the battery request sent from onClick. Availability is re-checked 1.5 s
        // later, not immediately.
        if(requestCode == 12){
            ThreadUtil.getInstance().postDelayed(() -> updateBatteryState(), 1500);
        }else if(requestCode == 13 && resultCode == RESULT_OK){
            LocaleManager.refreshLocale(this);
            EffectManager.getInstance().refresh();
            EffectManager.getInstance().applyEffects(false, false, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.settingsAccount) {
            showPermissionDialog(PermissionRequest.of(32));
        } else if (v.getId() == ViewIds.settingsBattery){
            // Opening the battery row dismisses its tips dot for good, both in preferences and on
            // screen.
            AppPreferences.getInstance().setShowKeepAliveDot(false);
            ViewUtils.setGone(batteryItem.getTipsView(), true);
            // Restricted devices and custom ROMs get the guide screen instead of the system
            // request. If the request call returns false, a failure toast is shown.
            if(DeviceUtil.isRestrictedDevice() || DeviceUtil.isCustomRom()){
                BatteryOptimizationActivity.start(this);
            }else{
                boolean result = PermissionUtils.requestBatteryPermission(this, 12);
                if(!result){
                    ToastUtil.show(this, AppResourceIds.batteryRequestFailed);
                }
            }
        } else if (v.getId() == ViewIds.settingsFavorite) {
            // Flips ProManager's enabled flag and mirrors the new value in the row's selected
            // state.
            boolean enabled = ProManager.getInstance().isEnabled();
            ProManager.getInstance().setEnabled(!enabled);
            favoriteItem.setSelected(!enabled);
        } else if (v.getId() == ViewIds.settingsPro) {
            ProManager.getInstance().openSubscription(this);
        } else if (v.getId() == ViewIds.settingsTips) {
            // Offline taps are ignored without any message.
            if(ConnectivityUtils.isOnline()) {
                ChoiceDialog.newInstance().show(getSupportFragmentManager(), "DialogTips");
            }
        } else if (v.getId() == ViewIds.settingsAppWall) {
            AppWallManager.getInstance().showAppWall(this);
        } else if (v.getId() == ViewIds.settingsPrivacy) {
            PrivacyPolicyActivity.start(this, new PrivacyPolicyConfig()
                    .setTitle(getString(AppResourceIds.privacyPolicyTitle))
                    .setChineseUrl("https://policy.example/equalizer/AppPrivacy_cn.html")
                    .setDefaultUrl("https://policy.example/equalizer/AppPrivacy.html"));
        } else if (v.getId() == ViewIds.settingsNotificationStyle) {
            ActivityNotificationStyle.start(this);
        } else if (v.getId() == ViewIds.settingsShare) {
            ShareUtils.shareApp(this);
        } else if (v.getId() == ViewIds.settingsFeedback) {
            ActivityFeedback.start(this);
        } else if (v.getId() == ViewIds.settingsSubscription) {
            AndroidUtil.start(this, ActivitySubscriptionManager.class);
        } else if (v.getId() == ViewIds.settingsLanguage) {
            // Request code 13 is matched in onActivityResult.
            ActivitySelectLanguage.start(this, 13);
        }
    }

    @Override
    protected void onResume() {
        // Every row that mirrors outside state is re-read here. This way changes made in system
        // settings or in other screens show when this screen comes back.
        super.onResume();
        notificationItem.setSelected(AppPreferences.getInstance().isBoosterMemory());
        favoriteItem.setSelected(ProManager.getInstance().isEnabled());
        equalizerItem.refresh();
        bassItem.refresh();
        refreshNotificationSummary();
        updateBatteryState();
    }
}
