/*
 * Runs the main equalizer screen. initViews builds a drawer, a two-page pager (effect panel at
 * index 0, volume at index 1), the player control and drawer menu fragments, and a banner
 * container whose size is passed on to both pages. Record-audio and notification permission
 * requests use codes 12620, 12610, 12580 and 12630; their answers arrive in onPermissionGranted,
 * onPermissionDenied and onActivityResult and mostly end in applyEffectEnabled. The first-launch
 * ad runs from there at most once. lastPermissionRequestTime links the request methods, the 500 ms
 * instant-answer checks and onResume, which turns the effect on or off to match the record
 * permission. Dialogs queued while the drawer is open are shown when it closes.
 */
package com.zenlelor.library.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import setup.AppSetup;

import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.activity.base.MyApplication;
import com.zenlelor.library.activity.ipad.EqualizerActivityIpad;
import com.zenlelor.library.service.EqualizerService;
import com.zenlelor.library.view.MaskView;
import com.google.android.material.tabs.TabLayout;
import com.prisario.adv.BannerAdsContainer;
import com.prisario.appwall.display.GiftActivity;
import com.prisario.base.activity.BaseDialogFragment;
import com.prisario.equalizer.activity.ActivityBillingPurchase;
import com.prisario.equalizer.service.EqualizerRemoteService;
import com.lb.library.AndroidUtil;
import com.lb.library.translucent.TranslucentBarLinearLayout;

import permission.PermissionHelper;
import permission.PermissionRequest;

import app.core.AppPreferences;
import helper.InterstitialManager;
import app.core.MusicPlayerUtils;
import app.core.RotateToast;

import effect.EffectManager;
import manager.PermissionStats;
import manager.ToolbarUtil;

import app.ids.AppResourceIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.equalizer.dialog.ChoiceDialogFragment;
import app.equalizer.dialog.DoNotAskAgainDialog;
import app.equalizer.dialog.EffectListPopup;
import app.equalizer.dialog.OpenMusicPlayerDialog;
import app.equalizer.dialog.PermissionGuideDialog;
import app.equalizer.dialog.SeekBarLevelDialog;

import app.floatingball.IndexUtils;

import app.mainthread.MainThreadDispatcher;

import app.theme.Theme;
import app.theme.ThemeManager;

import dordavo.ui.EffectPanelFragment;
import dordavo.ui.MoreFragment;
import dordavo.ui.PlayerControlFragment;
import dordavo.ui.VolumeFragment;

import base.ThemedFragment;

import bus.Subscribe;

import tracker.ActivityTracker;
import events.BillingStateEvent;

import playback.PlayStateEvent;

import listener.OnViewSizeChangeListener;

import core.PermissionUtils;

import adapter.MainPagerAdapter;

import ads.AdsHelper;

import config.FeatureFlags;

import util.AppContext;
import util.ClassUtils;
import util.ClickThrottle;
import util.DensityUtils;
import util.LogUtils;
import util.ScreenUtil;
import util.StatusBarHelper;
import util.ThreadUtil;
import util.ViewUtils;

import event.DrawerClosedEvent;

import java.util.ArrayList;
import java.util.List;

public class EqualizerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Null below API 33, where no runtime notification permission exists;
     * requestNotificationPermission then uses PermissionHelper with code 12630.
     */
    private static final String postNotificationPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.POST_NOTIFICATIONS" : null;
    /**
     * Assigned in the static block below, together with the one-time AppSetup call made when the
     * class loads.
     */
    private static final String recordAudioPermission;
    private DrawerLayout drawerLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MaskView maskView;
    /**
     * Created lazily by getCustomToast, which reads toastTopMargin only at creation, so later
     * margin changes do not move an existing toast.
     */
    private RotateToast customToast;
    /**
     * Set by initCustomToastTopMargin; it affects the toast only if set before the first
     * getCustomToast call.
     */
    private int toastTopMargin;
    private PermissionHelper permissionManager;
    /**
     * True only when the activity starts without saved state, so the first onResume skips the
     * max-volume dialog and clears this flag.
     */
    private boolean firstResume;
    /**
     * When set, the next window focus gain skips the effect mode reset and clears the flag, so it
     * covers one focus gain only.
     */
    private boolean suppressFocusRefresh = false;
    /**
     * Cleared after the first-launch ad is requested, or in initViews when restoring from saved
     * state, so the ad shows at most once per instance.
     */
    private boolean pendingFirstLaunch = true;
    private TranslucentBarLinearLayout translucentBarLayout;
    /**
     * Uptime of the last runtime permission request; 0 means none is outstanding. onResume resets
     * it to 0 after enabling the effect.
     */
    private long lastPermissionRequestTime;
    private View backgroundView;
    private EffectListPopup overlayPanel;
    /**
     * Last banner height from the size listener; stays 0 until the banner reports a size.
     */
    private int bannerHeight;
    /**
     * The three pending flags are consumed in the drawer listener in initViews. At most one dialog
     * is shown per callback, in the order restart, info, record permission.
     */
    public boolean pendingRestartDialog = false;
    public boolean pendingInfoDialog = false;
    public boolean pendingRecordPermissionDialog = false;

    static {
        recordAudioPermission = "android.permission.RECORD_AUDIO";
        AppSetup.init(true, true);
    }

    /**
     * Called from several permission paths and from initViews; the flag makes every call after the
     * first do nothing.
     */
    private void runFirstLaunchTasks() {
        if (pendingFirstLaunch) {
            InterstitialManager.showFirstLaunchAd(this);
            pendingFirstLaunch = false;
        }
    }

    /**
     * Offered only while the first-click preference is set and the effect is available. The tag
     * check stops a second copy from stacking on one shown by onNewIntent under the same tag.
     */
    private void showMaxVolumeDialog() {
        if (AppPreferences.getInstance().isFirstClickMaxVolume() && EffectManager.getInstance().isAvailable()) {
            if (!ChoiceDialogFragment.hasTag(getSupportFragmentManager(), "DialogMaxVolume")) {
                ChoiceDialogFragment choiceDialog = ChoiceDialogFragment.newInstance();
                choiceDialog.setOnResultListener(EqualizerActivity::applyMaxVolumeChoice);
                choiceDialog.show(getSupportFragmentManager(), "DialogMaxVolume");
            }
        }
    }

    // Opens the app's settings page when the request was answered at once and no rationale may be shown.
    private boolean openAppSettingsIfDenied() {
        if (SystemClock.uptimeMillis() - lastPermissionRequestTime < 500L && !ActivityCompat.shouldShowRequestPermissionRationale(this, recordAudioPermission)) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // onActivityResult does not handle 12610. The return is picked up by onResume, which
            // enables the effect once permission is held and lastPermissionRequestTime is nonzero.
            startActivityForResult(intent, 12610);
            return true;
        }
        return false;
    }

    /**
     * The PermissionHelper singleton is fetched lazily here and in hasNotificationPermission,
     * whichever runs first.
     */
    private void requestPermission(int requestCode) {
        if (permissionManager == null) {
            permissionManager = PermissionHelper.getInstance();
        }
        permissionManager.requestPermission(this, PermissionRequest.of(requestCode));
    }

    private boolean hasNotificationPermission() {
        if (permissionManager == null) {
            permissionManager = PermissionHelper.getInstance();
        }
        // A result code of 0 counts as the permission being held.
        return permissionManager.checkPermission(this, 32).getCode() == 0;
    }

    /**
     * First-run prompt shown when record permission is missing; the reminder below differs only in
     * the first flag.
     */
    private void showRecordPermissionDialog() {
        DoNotAskAgainDialog.newInstance(false, true).show(getSupportFragmentManager(), null);
    }

    private void showRecordPermissionReminder() {
        DoNotAskAgainDialog.newInstance(true, true).show(getSupportFragmentManager(), null);
    }

    /**
     * When confirmed in boost mode, a nonzero boost is first reset to 0 and then set to 0.99.
     * Otherwise the volume is reset to 0 and then set to (count - 1) / count, as a float because
     * of the cast; count 4 gives 0.75. Only a refusal clears the first-click preference, which is
     * what stops onResume from offering the dialog again.
     */
    private static void applyMaxVolumeChoice(boolean confirmed) {
        if (EffectManager.getInstance().isAvailable() && confirmed) {
            if (EffectManager.getInstance().isBoostMode()) {
                EffectManager.getInstance().setBoostEnabled(false);
                if (EffectManager.getInstance().getBoost() != 0.0f) {
                    EffectManager.getInstance().setBoost(0.0f, false, 6);
                }
                EffectManager.getInstance().setBoost(0.99f, true, 6);
            } else {
                if (EffectManager.getInstance().getVolume() != 0.0f) {
                    EffectManager.getInstance().setVolume(0.0f, 0, false);
                }
                int count = IndexUtils.getCount();
                EffectManager.getInstance().setVolume((float) (count - 1) / count, 4, false);
            }
        }
        if (!confirmed) {
            AppPreferences.getInstance().setFirstClickMaxVolume(false);
        }
    }

    /**
     * boost is -1 when the intent carried no value, so a confirm without one changes nothing. A
     * refusal clears the first-click preference, resets the volume to its default, then sets
     * volume 1.0 and boost 1.0. A confirm with a value zeroes any existing boost before applying
     * the new one.
     */
    private static void applyMaxBoost(float boost, boolean confirmed) {
        if (!confirmed) {
            AppPreferences.getInstance().setFirstClickMaxVolume(false);
            EffectManager.getInstance().setVolume(EffectManager.getInstance().getDefaultVolume(), 0, false);
            EffectManager.getInstance().setVolume(1.0f, 4, false);
            EffectManager.getInstance().setBoost(1.0f, true, 6);
        } else if (boost != -1.0f) {
            if (EffectManager.getInstance().getBoost() != 0.0f) {
                EffectManager.getInstance().setBoost(0.0f, false, 6);
            }
            EffectManager.getInstance().setBoost(boost, true, 6);
            EffectManager.getInstance().applyEffects(false, false, false);
        }
    }

    /**
     * Unlike applyEffectEnabled, this neither runs first-launch tasks nor refreshes; onResume uses
     * it to follow the permission quietly.
     */
    private void setEffectEnabled(boolean enabled) {
        EffectManager.getInstance().setEnabled(enabled, true);
    }

    /**
     * Most permission flows finish here, so the first-launch ad waits until the permission prompts
     * are settled.
     */
    private void applyEffectEnabled(boolean enabled) {
        runFirstLaunchTasks();

        EffectManager.getInstance().setEnabled(enabled, true);
        EffectManager.getInstance().refresh();
    }

    @Override
    public void onThemeChanged(Theme theme) {
        super.onThemeChanged(theme);

        // theme_03 gets a dark tint at alpha 0x0D (about 5%), every other theme a white tint at
        // 0x1A (about 10%). backgroundView is assigned in initViews, so this relies on initViews
        // having run.
        boolean isTheme03 = "theme_03".equals(theme.getId());
        backgroundView.setBackgroundColor(isTheme03 ? 0x0D000000 : 0x1AFFFFFF);
    }

    /**
     * Asks for notification permission. First-launch tasks run only when that permission is
     * already held; otherwise they wait for the permission callbacks.
     */
    public void requestNotificationPermission() {
        if (!hasNotificationPermission()) {
            if (postNotificationPermission != null) {
                // The timestamp feeds the 500 ms check for code 12580 and lets onResume enable the
                // effect once after the request.
                lastPermissionRequestTime = SystemClock.uptimeMillis();
                ActivityCompat.requestPermissions(this, new String[]{postNotificationPermission}, 12580);
                return;
            }
            requestPermission(12630);
            return;
        }
        runFirstLaunchTasks();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Lets a child view keep a gesture away from the pager's swipe handling.
     */
    public void setTouchInterceptDisabled(boolean disallow) {
        viewPager.requestDisallowInterceptTouchEvent(disallow);
    }

    /**
     * Saves the index so the layout callback in initViews can restore it later. Only the page at
     * position listens: position 0 turns equalizer listening on and volume listening off, and
     * position 1 does the reverse.
     */
    private void updateTabFragments(int position) {
        AppPreferences.getInstance().setMainTabIndex(position);
        ThemedFragment first = getFragmentAt(0);
        if (first instanceof EffectPanelFragment) {
            ((EffectPanelFragment) first).setEqualizerListening(position == 0);
        }
        ThemedFragment second = getFragmentAt(1);
        if (second instanceof VolumeFragment) {
            ((VolumeFragment) second).setVolumeListening(position == 1);
        }
    }

    public ThemedFragment getFragmentAt(int position) {
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter instanceof FragmentPagerAdapter) {
                // Rebuilds the tag FragmentPagerAdapter gives its fragments,
                // "android:switcher:<pager id>:<item id>"; the lookup returns null before that
                // page's fragment has been added.
                String tag = "android:switcher:" + viewPager.getId() + ":" + ((FragmentPagerAdapter) viewPager.getAdapter()).getItemId(position);
                return (ThemedFragment) getSupportFragmentManager().findFragmentByTag(tag);
            }
        }
        return null;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public RotateToast getCustomToast() {
        // Never returns null, so the null checks in the toast methods always pass.
        if (customToast == null) {
            customToast = new RotateToast(AppContext.getInstance().getContext());
            customToast.setTopMargin(toastTopMargin);
        }
        return customToast;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public EffectListPopup getOverlayPanel() {
        return overlayPanel;
    }

    public MaskView getMaskView() {
        return maskView;
    }

    private void setTabLayoutMode(boolean isLandscape) {
        // Landscape uses auto mode with centred tabs; portrait uses fixed tabs that fill the
        // width. Called from initViews and onConfigurationChanged.
        if (isLandscape) {
            tabLayout.setTabMode(TabLayout.MODE_AUTO);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }

    public static void launch(Context context) {
        // Tablets get the tablet subclass; other devices get this class.
        AndroidUtil.start(context, ScreenUtil.isTablet(context) ? EqualizerActivityIpad.class : EqualizerActivity.class);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the value that onSaveInstanceState stored, defaulting to true.
            firstSelect = savedInstanceState.getBoolean("first_select", true);
        }
        translucentBarLayout = view.findViewById(ViewIds.mainRoot);
        translucentBarLayout.setAllowNavigationBarPadding(!FeatureFlags.enabled);
        StatusBarHelper.applyStatusBarPadding(findViewById(ViewIds.statusBarSpace));
        firstResume = savedInstanceState == null;
        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        // Inflated without a parent, so the explicit layout params passed to addView decide its
        // size.
        View toolbarView = getLayoutInflater().inflate(LayoutIds.mainToolbar, null);
        toolbar.addView(toolbarView, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT));
        // Zero insets let the custom view span the full toolbar width.
        toolbar.setContentInsetsRelative(0, 0);
        toolbarView.findViewById(ViewIds.menuButton).setOnClickListener(this);
        toolbarView.findViewById(ViewIds.purchaseButton).setOnClickListener(this);
        toolbarView.findViewById(ViewIds.themeButton).setOnClickListener(this);
        toolbarView.findViewById(ViewIds.dordaVoButton).setOnClickListener(this);
        ToolbarUtil.applyTheme(toolbar);
        ThemeManager.getInstance().applyTheme(toolbarView);

        drawerLayout = findViewById(ViewIds.drawerLayout);
        drawerLayout.setDrawerElevation(DensityUtils.dpToPx(this, 4.0F));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        View drawerContent = findViewById(ViewIds.drawerMenu);
        // The drawer is 80% of the screen width; a 1080 px screen gives 864 px.
        DrawerLayout.LayoutParams drawerParams = new DrawerLayout.LayoutParams((int) (ScreenUtil.getScreenWidth(this) * 0.8F), ViewGroup.LayoutParams.MATCH_PARENT);
        drawerParams.gravity = GravityCompat.START;
        drawerContent.setLayoutParams(drawerParams);
        if (savedInstanceState != null && savedInstanceState.getBoolean("show_menu")) {
            // Reopened without animation after recreation; onRestoreInstanceState repeats this
            // once the views exist.
            drawerLayout.openDrawer(GravityCompat.START, false);
        }
        maskView = findViewById(ViewIds.maskView);
        // Consumes every touch on the drawer menu so that touches do not fall through to the views
        // behind it.
        findViewById(ViewIds.drawerMenu).setOnTouchListener((v, motionEvent) -> true);
        // List order sets the page indices that updateTabFragments, getFragmentAt and the banner
        // listener depend on.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new EffectPanelFragment());
        fragments.add(new VolumeFragment());
        List<String> titles = new ArrayList<>(2);
        titles.add(getString(AppResourceIds.effectTab));
        titles.add(getString(AppResourceIds.volumeTab));
        backgroundView = findViewById(ViewIds.tabBackground);
        tabLayout = findViewById(ViewIds.tabLayout);
        viewPager = findViewById(ViewIds.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // With two pages, a limit of 1 keeps both fragments alive, so getFragmentAt can find both.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments, titles));
        setTabLayoutMode(ScreenUtil.isLandscape(this));
        // On recreation the FragmentManager restores these fragments itself, so they are added
        // only on a fresh start, and a restored instance skips the first-launch ad.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.controlContainer, new PlayerControlFragment(), PlayerControlFragment.class.getSimpleName()).replace(ViewIds.drawerMenu, new MoreFragment(), MoreFragment.class.getSimpleName()).commit();
        } else {
            pendingFirstLaunch = false;
        }
        // ViewPager does not fire onPageSelected when set to the item it already shows, so in that
        // case updateTabFragments is called directly to start the right listener.
        ViewUtils.runWhenLaidOut(viewPager, new Runnable() {
            @Override
            public void run() {
                int tabIndex = AppPreferences.getInstance().getMainTabIndex();
                if (tabIndex != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(tabIndex);
                } else {
                    viewPager.setCurrentItem(tabIndex);
                    updateTabFragments(tabIndex);
                }
                if (savedInstanceState == null) {
                    firstSelect = true;
                }
            }
        });
        if (AppPreferences.getInstance().isFirstPermissions()) {
            // The preference is cleared at once, so this first-run branch runs a single time even
            // if the activity is recreated.
            AppPreferences.getInstance().setFirstPermissions(false);
            if (!hasRecordAudioPermission()) {
                // Posted so the dialog opens after the current layout pass.
                drawerLayout.post(EqualizerActivity.this::showRecordPermissionDialog);
            } else {
                applyEffectEnabled(true);
            }
        } else {
            if (hasRecordAudioPermission()) {
                // On later runs with permission held, the saved effect state is restored instead
                // of being enabled afresh.
                EffectManager.getInstance().restore();
            } else if (AppPreferences.getInstance().isShowRecordPermissionDialog()) {
                drawerLayout.post(EqualizerActivity.this::showRecordPermissionReminder);
            }
            runFirstLaunchTasks();
        }
        AdsHelper.getInstance().init(this, savedInstanceState);
        BannerAdsContainer container = findViewById(ViewIds.bannerContainer);
        // The overlay panel moves only for a positive height while the effect page is current, but
        // both pages always receive the new size.
        container.setOnViewSizeChangeListener(new OnViewSizeChangeListener() {
            @Override
            public void onViewSizeChanged(int width, int height) {
                bannerHeight = height;
                if (height > 0) {
                    ThemedFragment fragment = getFragmentAt(viewPager.getCurrentItem());
                    if (fragment instanceof EffectPanelFragment) {
                        ((EffectPanelFragment) fragment).moveOverlayPanelDelayed(width, height);
                    }
                }
                ThemedFragment firstFragment = getFragmentAt(0);
                if (firstFragment instanceof EffectPanelFragment) {
                    ((EffectPanelFragment) firstFragment).onBannerSizeChanged(width, height);
                }
                ThemedFragment secondFragment = getFragmentAt(1);
                if (secondFragment instanceof VolumeFragment) {
                    ((VolumeFragment) secondFragment).onBannerSizeChanged(width, height);
                }
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float slideOffset) {
            }

            @Override
            public void onDrawerClosed(View view) {
                // Restores the banner that onDrawerStateChanged hid when the drawer began to open.
                container.setVisibility(View.VISIBLE);
                // At most one pending request is handled per close; any others stay set until a
                // later close.
                BaseDialogFragment fragment = null;
                if (pendingRestartDialog) {
                    pendingRestartDialog = false;
                    OpenMusicPlayerDialog.openMusicPlayer(EqualizerActivity.this, false);
                } else if (pendingInfoDialog) {
                    pendingInfoDialog = false;
                    fragment = SeekBarLevelDialog.newInstance();
                } else if (pendingRecordPermissionDialog) {
                    pendingRecordPermissionDialog = false;
                    fragment = DoNotAskAgainDialog.newInstance(true, false);
                }
                if (fragment != null) {
                    fragment.show(getSupportFragmentManager(), null);
                }
            }

            @Override
            public void onDrawerOpened(View view) {
                // Opening the drawer sends a DrawerClosedEvent through the main-thread dispatcher.
                MainThreadDispatcher.getInstance().dispatch(new DrawerClosedEvent());
            }

            @Override
            public void onDrawerStateChanged(int state) {
                // Settling while the drawer is not yet open means it is opening, so the banner is
                // hidden only then, not while it closes.
                if (state == DrawerLayout.STATE_SETTLING && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    container.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public boolean hasRecordAudioPermission() {
        return PermissionUtils.hasPermission(this, recordAudioPermission);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityEqualizer;
    }

    @Override
    protected boolean onPreInit(Bundle savedInstanceState) {
        // Initialises the effect manager before the base class's pre-init runs.
        EffectManager.getInstance().init();
        return super.onPreInit(savedInstanceState);
    }

    @Override
    public void onPermissionGranted(int requestCode, List list) {
        // 12610 moves on to the notification request once record audio is granted; 12620 enables
        // the effect straight away.
        if (requestCode == 12610) {
            requestNotificationPermission();
        } else if (requestCode == 12620) {
            applyEffectEnabled(true);
        } else if (requestCode == 12580) {
            // An answer within 500 ms with no rationale allowed means the system replied without a
            // dialog. The fallback then goes through PermissionHelper with code 12630.
            if (postNotificationPermission != null && SystemClock.uptimeMillis() - lastPermissionRequestTime < 500L && !ActivityCompat.shouldShowRequestPermissionRationale(this, postNotificationPermission)) {
                requestPermission(12630);
            } else {
                applyEffectEnabled(hasRecordAudioPermission());
            }
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void requestRecordAudioPermission() {
        // Answers come back with 12620, which ends at applyEffectEnabled; the method below uses
        // 12610 to chain the notification request.
        lastPermissionRequestTime = SystemClock.uptimeMillis();
        ActivityCompat.requestPermissions(this, new String[]{recordAudioPermission}, 12620);
    }

    public void requestRecordAudioThenNotificationPermission() {
        lastPermissionRequestTime = SystemClock.uptimeMillis();
        ActivityCompat.requestPermissions(this, new String[]{recordAudioPermission}, 12610);
    }

    public void setOverlayPanel(EffectListPopup effectListPopup) {
        overlayPanel = effectListPopup;
    }

    public void setSuppressFocusRefresh(boolean suppressed) {
        suppressFocusRefresh = suppressed;
    }

    /**
     * Stored under first_select across recreation, and set true in the layout callback on a fresh
     * start.
     */
    private boolean firstSelect = true;
    private boolean handlePageSelect = true;

    public void showPlayToast() {
        // Uses the theme's base colour with white text for 3 seconds; showStopToast differs only
        // in its text.
        if (getCustomToast() != null) {
            getCustomToast().setBackgroundColor(ThemeManager.getInstance().getCurrentTheme().getBaseColor());
            getCustomToast().setTextColor(Color.WHITE);
            getCustomToast().setText(getString(AppResourceIds.playToast));
            getCustomToast().setDuration(3000L);
            getCustomToast().show();
        }
    }

    public void showStopToast() {
        if (getCustomToast() != null) {
            getCustomToast().setBackgroundColor(ThemeManager.getInstance().getCurrentTheme().getBaseColor());
            getCustomToast().setTextColor(Color.WHITE);
            getCustomToast().setText(getString(AppResourceIds.stopToast));
            getCustomToast().setDuration(3000L);
            getCustomToast().show();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List list) {
        boolean enabled = false;
        // A denial answered at once, with no rationale allowed, opens the app's settings page;
        // otherwise a denial with 12610 goes on to the notification step. Other codes are ignored.
        if (requestCode == 12620) {
            openAppSettingsIfDenied();
            return;
        } else if (requestCode == 12610) {
            if (!openAppSettingsIfDenied()) {
                requestNotificationPermission();
            }
            return;
        } else if (requestCode == 12580) {
            // A notification denial still enables the effect if record audio is already held.
            enabled = hasRecordAudioPermission();
        } else {
            return;
        }
        applyEffectEnabled(enabled);
    }

    public void startRemoteService() {
        // Started from onResume each time notification listener access is on, and stopped in
        // onDestroy.
        startService(new Intent(this, EqualizerRemoteService.class));
    }

    @Subscribe
    public void onEventBillingStateChanged(BillingStateEvent event) {
        // Reapplies the status bar translucency and colours at once, then after 100 ms rechecks
        // the navigation bar padding and requests fresh insets.
        StatusBarHelper.applyTranslucency(this, isEdgeToEdge());
        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        StatusBarHelper.applyStatusBar(this, theme.isLight(), 0, theme.isLight(), getNavigationBarColor(theme));
        ThreadUtil.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (translucentBarLayout != null) {
                    translucentBarLayout.setAllowNavigationBarPadding(!FeatureFlags.enabled);
                    translucentBarLayout.requestApplyInsets();
                }
            }
        }, 100L);
    }

    @Subscribe
    public void onPlayStateChanged(PlayStateEvent event) {
        updatePlayState(event.isPlaying());
    }

    @Override
    public boolean isEdgeToEdge() {
        return FeatureFlags.enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Any down touch while the overlay panel shows only dismisses it and is consumed, so the
        // tap never reaches the views below.
        if (getOverlayPanel() != null && getOverlayPanel().isShowing() && motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            getOverlayPanel().dismiss();
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void initCustomToastTopMargin(View view) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Centres a 45 dp toast on the view vertically, using integer division: a view at y =
            // 200 with height 145 px at 1x density gives 200 + (145 - 45) / 2 = 250.
            toastTopMargin = location[1] + (view.getHeight() - DensityUtils.dpToPx(view.getContext(), 45.0F)) / 2;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12630 comes from the PermissionHelper fallback, so record permission is read again to
        // decide the effect state.
        if (requestCode == 12630) {
            applyEffectEnabled(hasRecordAudioPermission());
        } else if (requestCode == 12580) {
            boolean notificationAccessGranted = MusicPlayerUtils.isNotificationListenerEnabled(this);
            PermissionStats.recordNotificationState(notificationAccessGranted);
            if (notificationAccessGranted) {
                AppPreferences.getInstance().clearNotificationAccessTryCount();
            } else if (AppPreferences.getInstance().getNotificationAccessTryCount() < 2) {
                AppPreferences.getInstance().setNotificationAccessTryCount(AppPreferences.getInstance().getNotificationAccessTryCount() + 1);
                PermissionGuideDialog.newInstance().show(getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise the exit ad shows and the activity finishes
        // in its callback.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            InterstitialManager.showExitAdThen(this, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks within 200 ms of an earlier allowed click are dropped.
        if (!ClickThrottle.isAllowed(200L)) return;

        int id = view.getId();
        if (id == ViewIds.menuButton) {
            openDrawer();
        } else if (id == ViewIds.purchaseButton) {
            ActivityBillingPurchase.start(this);
        } else if (id == ViewIds.themeButton) {
            // The next screen opens from the ad callback, after the interstitial step.
            InterstitialManager.showAdThen(this, new Runnable() {
                @Override
                public void run() {
                    ThemeActivity.launch(EqualizerActivity.this);
                }
            });
        } else if (id == ViewIds.dordaVoButton) {
            InterstitialManager.showAdThen(this, new Runnable() {
                @Override
                public void run() {
                    ActivityDordaVo.start(EqualizerActivity.this);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Keeps the tab mode in step with the new orientation.
        setTabLayoutMode(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the remote service that onResume started.
        stopService(new Intent(this, EqualizerRemoteService.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The menu key toggles the drawer, and all other keys go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_MENU) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without the booster flag, the only action is the optional jump to the effect page, made
        // without animation after closing the drawer.
        if (!intent.getBooleanExtra("KEY_INTENT_TO_MAX_VOLUME_BOOSTER", false)) {
            if (intent.getBooleanExtra("KEY_OPEN_EQUALIZER_TAB", false)) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(0, false);
                }
            }
            return;
        }
        float boost = intent.getFloatExtra("KEY_INTENT_TO_MAX_BOOSTER", -1.0f);
        ChoiceDialogFragment choiceDialog = ChoiceDialogFragment.newInstance();
        choiceDialog.setOnResultListener(confirmed -> EqualizerActivity.applyMaxBoost(boost, confirmed));
        // Shown under the same tag as showMaxVolumeDialog but without its duplicate check.
        choiceDialog.show(getSupportFragmentManager(), "DialogMaxVolume");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // handlePageSelect starts true and is never set false here, so every selection reaches
        // updateTabFragments.
        if (!handlePageSelect) {
            handlePageSelect = true;
            return;
        }
        if (LogUtils.DEBUG) {
            Log.e("dev", "onPageSelected position = " + position);
        }
        updateTabFragments(position);
        InterstitialManager.showPageAd(this, null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Handles restores where the drawer existed before this callback.
        if (drawerLayout != null && bundle != null && bundle.getBoolean("show_menu")) {
            drawerLayout.openDrawer(GravityCompat.START, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Losing record permission always turns the effect off. With permission held, the effect
        // is switched on only after a request, and clearing the timestamp makes that happen once
        // per request.
        if (!hasRecordAudioPermission()) {
            setEffectEnabled(false);
        } else if (lastPermissionRequestTime != 0) {
            setEffectEnabled(true);
            lastPermissionRequestTime = 0;
        }
        // Refreshes effect state here only while the equalizer service is not running.
        if (!EqualizerService.isRunning()) {
            EffectManager.getInstance().refresh();
        }

        InterstitialManager.onResumed(this);
        // Stores the notification listener access in a shared static, then starts the remote
        // service when that access is on.
        MyApplication.notificationAccessGranted = MusicPlayerUtils.isNotificationListenerEnabled(this);
        if (MyApplication.notificationAccessGranted) startRemoteService();
        if (!firstResume) {
            showMaxVolumeDialog();
        } else {
            firstResume = false;
        }
        ActivityTracker.trackResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (drawerLayout != null) {
            // Read back by initViews and onRestoreInstanceState.
            bundle.putBoolean("show_menu", drawerLayout.isDrawerOpen(GravityCompat.START));
        }
        bundle.putBoolean("first_select", firstSelect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain resets the effect mode to 0 and reapplies effects unless
        // setSuppressFocusRefresh asked to skip this one.
        if (hasFocus && !suppressFocusRefresh) {
            EffectManager.getInstance().setMode(0);
            EffectManager.getInstance().applyEffects(false, false, false);
        }
        if (hasFocus && suppressFocusRefresh) {
            suppressFocusRefresh = false;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
        // Activity routes its shorter start forms here too, so every start is tracked. Starts
        // whose class name ClassUtils.isSameClass matches to BaseActivity or GiftActivity also
        // suppress interstitials.
        super.startActivityForResult(intent, requestCode, bundle);
        ComponentName componentName = intent.getComponent();
        ActivityTracker.trackStart(this, componentName);
        if (componentName != null && (ClassUtils.isSameClass(componentName.getClassName(), BaseActivity.class) || ClassUtils.isSameClass(componentName.getClassName(), GiftActivity.class))) {
            InterstitialManager.setSuppressed(true);
        }
    }
}
