/*
 * Decides how to open a music player and, when a promotion applies, shows a dialog offering a
 * promoted app. The static openMusicPlayer runs its decision on a background executor: it reads
 * the installed player list and stored preferences, then posts every dialog or launch to the
 * activity's UI thread. It can show a player list or overlay-permission dialog, launch a saved
 * player directly, or build this dialog with package name, play-control flag and gift passed as
 * arguments. The static openingMusicPlayer flag is raised at the start. It is cleared by dismissal
 * of this dialog, by the direct-launch path, or by a scheduled task after 5 seconds. An instance
 * builds its views in onCreateContentView, styles them in onThemeChanged, and on click either
 * lists players or opens the promoted app or its market page.
 */
package app.equalizer.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.library.activity.EqualizerActivity;
import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.activity.base.MyApplication;
import com.prisario.appwall.GiftEntity;

import app.base.BaseDialogFragment;
import config.FeatureFlags;

import app.core.AppPreferences;
import app.core.MusicPlayerUtils;

import app.gift.GiftQuery;
import res.DrawableLoader;
import app.ids.R;
import app.image.ImageLoader;
import app.install.PackageInstallChecker;
import executor.BackgroundExecutor;
import task.DelayedTaskScheduler;

import app.theme.Theme;
import app.theme.ThemeManager;

import util.DensityUtils;
import util.DrawableUtil;
import util.IntentUtils;
import util.LogUtils;
import app.util.MarketUtils;
import app.util.StringUtils;
import util.ViewUtils;
import appwall.AppWallManager;

import java.util.List;

public class OpenMusicPlayerDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView subtitleText;
    private TextView titleText;
    private TextView headerText;
    private TextView footerText;

    private TextView openButton;
    private String packageName;

    private boolean fromPlayControl;
    /**
     * Static, so it is shared by every instance and by the static launcher; other code reads it
     * through isOpeningMusicPlayer.
     */
    private static boolean openingMusicPlayer;
    private GiftEntity giftEntity;
    /**
     * getLaunchIntentForPackage returns null when the package has no launchable activity; onClick
     * then falls back to the market link.
     */
    private Intent launchIntent;

    public static boolean isOpeningMusicPlayer() {
        return openingMusicPlayer;
    }

    private static void clearOpeningMusicPlayer() {
        setOpeningMusicPlayer(false);
    }

    public static void openMusicPlayer(BaseActivity baseActivity, boolean fromPlayControl) {
        // Raised before the background work starts, so isOpeningMusicPlayer reports true while the
        // decision is still pending.
        setOpeningMusicPlayer(true);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; every view change below is posted with runOnUiThread.
                List musicPlayerList = MusicPlayerUtils.getMusicPlayerList(baseActivity);
                String source = AppPreferences.getInstance().getLastSourceMusicPlay();

                String player = AppPreferences.getInstance().getCustomMusicPlayer();

                // A stored custom player takes priority over the gift logic; this branch always
                // returns.
                if (!TextUtils.isEmpty(player)) {
                    // Without direct launch, play-control callers get the overlay permission
                    // dialog and others get the player list; nothing is launched.
                    if (!MyApplication.directLaunchEnabled) {
                        if (fromPlayControl) {
                            baseActivity.runOnUiThread(() -> {
                                OverlayPermissionDialog.newInstance().show(baseActivity.getSupportFragmentManager(), null);
                            });
                        } else {
                            baseActivity.runOnUiThread(() -> {
                                MusicPlayerListDialog.newInstance(musicPlayerList, false).show(baseActivity.getSupportFragmentManager(), null);
                            });
                        }
                        return;
                    }

                    // A saved player that is no longer installed is cleared, and the whole
                    // decision restarts. The restart raises the flag again, starts another
                    // background pass and schedules another 5-second clear.
                    if (!PackageInstallChecker.isInstalled(baseActivity, player)) {
                        AppPreferences.getInstance().setCustomMusicPlayer(null);
                        openMusicPlayer(baseActivity, fromPlayControl);
                    } else {
                        // From play control the saved player is launched directly, and a failed
                        // launch shows the stop toast. The flag is cleared right after posting,
                        // because no dialog will be dismissed to clear it.
                        if (fromPlayControl) {
                            baseActivity.runOnUiThread(() -> {
                                if (!MusicPlayerUtils.launchMusicApp(baseActivity, player)) {
                                    if (baseActivity instanceof EqualizerActivity) {
                                        ((EqualizerActivity) baseActivity).showStopToast();
                                    }
                                }
                            });
                            setOpeningMusicPlayer(false);
                        } else {
                            baseActivity.runOnUiThread(() -> {
                                // Not from play control: the list is shown, with false passed as
                                // its play-control flag.
                                MusicPlayerListDialog.newInstance(musicPlayerList, false).show(baseActivity.getSupportFragmentManager(), null);
                            });
                        }
                    }
                    return;
                }

                // Starts as the last remembered source and may be replaced by the gift's package
                // below.
                String packageForGift = source;
                // With the feature flag off, no promotion is considered and the plain list is
                // shown.
                if (!FeatureFlags.enabled) {
                    // 不开关Gift
                    baseActivity.runOnUiThread(() -> {
                        MusicPlayerListDialog.newInstance(musicPlayerList, fromPlayControl).show(baseActivity.getSupportFragmentManager(), null);
                    });

                } else {
                    // If this specific package is installed, or the remembered source is, the
                    // promotion is skipped and the list is shown.
                    if (PackageInstallChecker.isInstalled(baseActivity, "audio.virtualizer.equalizer.bassbooster.musicplayer")) {
                        baseActivity.runOnUiThread(() -> {
                            MusicPlayerListDialog.newInstance(musicPlayerList, fromPlayControl).show(baseActivity.getSupportFragmentManager(), null);
                        });
                    } else if (source != null && PackageInstallChecker.isInstalled(baseActivity, source)) {
                        baseActivity.runOnUiThread(() -> {
                            MusicPlayerListDialog.newInstance(musicPlayerList, fromPlayControl).show(baseActivity.getSupportFragmentManager(), null);
                        });
                    } else {
                        // With no installed source, a gift for the "equalizer" query decides the
                        // promoted package. A different package is stored as the new last source,
                        // so the next call can match it.
                        GiftEntity gift = AppWallManager.getInstance().getGiftManager().queryGift(new GiftQuery("equalizer"));
                        if (gift != null) {
                            if (StringUtils.isEqual(gift.getPackageName(), source))
                                packageForGift = source;
                            else {
                                packageForGift = gift.getPackageName();
                                AppPreferences.getInstance().setLastSourceMusicPlay(packageForGift);
                            }
                            // A gift that asks to skip promotion shows the list instead; the
                            // return leaves run, so the promotion dialog below is not built.
                            if (gift.shouldSkipPromotion()) {
                                baseActivity.runOnUiThread(() -> {
                                    MusicPlayerListDialog.newInstance(musicPlayerList, fromPlayControl).show(baseActivity.getSupportFragmentManager(), null);
                                });
                                return;
                            }
                        }
                        // Example: source null and no gift leaves packageForGift null, so the
                        // dialog promotes the hard-coded package.
                        String finalPackageForGift = null != packageForGift ? packageForGift : "audio.virtualizer.equalizer.bassbooster.musicplayer";
                        // Copied into effectively final locals so the lambda can capture them;
                        // finalGift may be null.
                        GiftEntity finalGift = gift;
                        baseActivity.runOnUiThread(() -> {
                            OpenMusicPlayerDialog musicPlayerDialog = new OpenMusicPlayerDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("packageName", finalPackageForGift);
                            bundle.putBoolean("from_play_control", fromPlayControl);
                            bundle.putParcelable("giftEntity", finalGift);
                            musicPlayerDialog.setArguments(bundle);
                            musicPlayerDialog.show(baseActivity.getSupportFragmentManager(), OpenMusicPlayerDialog.class.getSimpleName());
                        });
                    }
                }
            }
        });

        // Scheduled on the caller's thread just after submitting the task, so the 5000 ms count
        // does not wait for the decision to finish.
        DelayedTaskScheduler.schedule("openingMusicPlayer", () -> clearOpeningMusicPlayer(), 5000);
    }

    public static void setOpeningMusicPlayer(boolean openingMusicPlayer) {
        OpenMusicPlayerDialog.openingMusicPlayer = openingMusicPlayer;
    }

    @Override
    public void onThemeChanged(Theme theme) {
        super.onThemeChanged(theme);
        // titleText and subtitleText are assigned only when a gift exists, so without a gift none
        // of this styling is applied.
        if (null != titleText && null != headerText && null != subtitleText && null != footerText && null != openButton) {
            Drawable drawable = DrawableLoader.load(activity, R.drawable.open_music_player_title_icon);
            if (null != drawable) {
                try {
                    // 0x99 alpha is 153/255, about 60% opacity. Any failure to tint or attach the
                    // icon is logged and the colours below are still set.
                    drawable.setTint(theme.isLight() ? 0x99000000 : 0x99FFFFFF);
                    titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                } catch (Exception e) {
                    LogUtils.error("DialogOpenMusicPlayer", e);
                }
            }
            titleText.setTextColor(theme.isLight() ? 0xFF212121 : 0xffffffff);
            subtitleText.setTextColor(theme.isLight() ? 0xFF646464 : 0xB3FFFFFF);

            // A 50 dp radius gives the button rounded pill ends.
            float radius = DensityUtils.dpToPx(activity, 50);
            if (theme.isLight()) {
                // Light themes change only the button background; header, footer and button text
                // keep their layout colours.
                ViewUtils.setBackground(openButton, DrawableUtil.createRoundedSelector(0xFFEEEEEE, 0x1A000000, radius));
            } else {
                headerText.setTextColor(0xffffffff);
                footerText.setTextColor(0xB3FFFFFF);
                openButton.setTextColor(0xffffffff);
                ViewUtils.setBackground(openButton, DrawableUtil.createRoundedSelector(0x1AFFFFFF, 0x1AFFFFFF, radius));
            }
        }
    }

    @Override
    protected Drawable createBackgroundDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // White when the theme manager reports a dark theme, dark grey otherwise.
        gradientDrawable.setColor(ThemeManager.getInstance().isDarkTheme() ? Color.WHITE : 0xFF3C3F4B);
        int top = DensityUtils.dpToPx(activity, 10);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // two top corners are rounded by 10 dp.
        gradientDrawable.setCornerRadii(new float[]{top, top, top, top, 0, 0, 0, 0});
        return gradientDrawable;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first clears openingMusicPlayer through onDismiss before any further action
        // starts.
        dismiss();
        if (v.getId() == R.id.open_music_player_open) {
            // The player list is loaded off the main thread. An empty list shows the play toast on
            // an EqualizerActivity; otherwise the list dialog opens.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    List musicPlayerList = MusicPlayerUtils.getMusicPlayerList(activity);
                    activity.runOnUiThread(() -> {
                        if (musicPlayerList.isEmpty()) {
                            if (activity instanceof EqualizerActivity) {
                                ((EqualizerActivity) activity).showPlayToast();
                            }
                        } else {
                            MusicPlayerListDialog.newInstance(musicPlayerList, fromPlayControl).show(activity.getSupportFragmentManager(), null);
                        }
                    });
                }
            });
        } else if (v.getId() == R.id.open_music_player_close) {
            // Despite its id, this view opens the promoted app when it can be launched and
            // otherwise opens its market page. The from_fl area matches neither id, so it only
            // dismisses.
            try {
                if (null != launchIntent) {
                    // The launch intent's action is replaced with ACTION_VIEW before it is
                    // started; an exception from starting falls through to the market link.
                    launchIntent.setAction(Intent.ACTION_VIEW);
                    IntentUtils.startActivity(activity, launchIntent);
                    return;
                }
            } catch (Exception e) {
                LogUtils.error(getClass().getSimpleName(), e);
            }
            MarketUtils.open(activity, MarketUtils.buildLink(packageName));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        setOpeningMusicPlayer(false);
        super.onDismiss(dialog);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            packageName = getArguments().getString("packageName");
            fromPlayControl = getArguments().getBoolean("from_play_control", false);
            giftEntity = getArguments().getParcelable("giftEntity");
        } else {
            // Without arguments the fallback package is promoted, fromPlayControl stays false and
            // giftEntity stays null.
            packageName = "audio.virtualizer.equalizer.bassbooster.musicplayer";
        }

        View root = inflater.inflate(R.layout.dialog_open_music_player, null);

        openButton = root.findViewById(R.id.open_music_player_open);

        View closeButton = root.findViewById(R.id.open_music_player_close);


        ViewUtils.setBackground(closeButton, DrawableUtil.createRoundedSelector(0xFF1570F8, 0x1AFFFFFF, DensityUtils.dpToPx(activity, 50)));
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        TextView openSoundText = root.findViewById(R.id.open_music_player_open_sound);
        View tagView = root.findViewById(R.id.open_music_player_tag);
        ViewUtils.setBackground(tagView, DrawableUtil.createRoundedDrawable(DensityUtils.dpToPx(activity, 2), 0xFFFF5A5A));

        View fromArea = root.findViewById(R.id.from_fl);
        ViewUtils.setBackground(fromArea, DrawableUtil.createSelector(Color.TRANSPARENT, 0x1A000000));
        fromArea.setOnClickListener(this);

        // An installed, launchable package switches the label to the open-app text and hides the
        // red tag.
        launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (null != launchIntent) {
            openSoundText.setText(R.string.open_music_player_open_app);
            tagView.setVisibility(View.GONE);
        }

        // footerText is always the subscribe text. Only one view is made visible: the subscribe
        // text without a gift, or the ad footer with one.
        TextView subscribeText = root.findViewById(R.id.open_music_player_ad_subscribe);
        View visibleView = subscribeText;
        footerText = subscribeText;
        if (null != giftEntity) {
            ImageView iconImg = root.findViewById(R.id.open_music_player_ad_icon);
            titleText = root.findViewById(R.id.open_music_player_ad_title);
            subtitleText = root.findViewById(R.id.open_music_player_ad_subtitle);
            ImageLoader.load(iconImg, giftEntity.getIconPath());
            titleText.setText(giftEntity.getTitle());
            subtitleText.setText(giftEntity.getDescription());
            visibleView = root.findViewById(R.id.open_music_player_ad_footer);
        }
        visibleView.setVisibility(View.VISIBLE);
        // Assigned last; onThemeChanged needs it non-null before it styles anything.
        headerText = root.findViewById(R.id.open_music_player_header);
        return root;
    }

}
