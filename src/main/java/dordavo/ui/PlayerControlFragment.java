/*
 * Drives a mini player card with album art, title, artist, play, next and previous buttons, and a
 * two-child ViewFlipper. requestSelectPlayer picks which child shows: 0 while no playing player is
 * known, 1 once playback is seen. While child 0 shows, every control opens the music player dialog
 * instead of acting on playback. Music info and play state arrive through @Subscribe handlers. The
 * flag survives rotation rebuilds in memory and process restarts through the saved instance state.
 */
package dordavo.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.ClickThrottle;
import app.core.MusicPlayerUtils;
import app.equalizer.dialog.OpenMusicPlayerDialog;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;

import event.MusicInfoEvent;
import playback.PlayStateEvent;

import music.MusicInfo;

import effect.EffectManager;
import manager.PlayerControl;

import base.ThemedFragment;

import util.DensityUtils;
import util.ScreenUtil;
import util.ViewUtils;

import bus.Subscribe;

public class PlayerControlFragment extends ThemedFragment implements View.OnClickListener {
    private LinearLayout container;
    private boolean landscape;
    protected ImageView playButton;
    protected ImageView albumArt;
    /**
     * Cleared when playback starts and then never set back in memory. Only restoring a saved
     * bundle sets it again.
     */
    private boolean requestSelectPlayer = true;
    protected TextView title;
    protected TextView artist;
    protected ViewFlipper playController;

    /**
     * Replaces the content, rebinds the views and reapplies the theme. Does nothing until
     * onViewCreated sets container.
     */
    private void rebuildLayout(boolean newLandscape, Bundle savedInstanceState) {
        if (container != null) {
            LayoutInflater inflater = getLayoutInflater();
            View newRoot = inflater.inflate(getLayoutId(newLandscape), null);
            container.removeAllViews();
            container.addView(newRoot);
            bindViews(newRoot, inflater, savedInstanceState);
            // onThemeChanged only sets the container background, so here it just restores the
            // toolbar drawable after a rebuild.
            onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
        }
    }

    private void bindViews(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        View musicCard = root.findViewById(ViewIds.musicCard);
        if (MusicPlayerUtils.isArcDevice(activity)) {
            // On arc devices the card gets an equal 6dp margin on all four sides.
            int margin = DensityUtils.dpToPx(activity, 6.0f);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) musicCard.getLayoutParams();
            lp.bottomMargin = margin;
            lp.leftMargin = margin;
            lp.topMargin = margin;
            lp.rightMargin = margin;
            musicCard.setLayoutParams(lp);
        }
        albumArt = root.findViewById(ViewIds.albumArt);
        albumArt.setOnClickListener(this);
        playButton = root.findViewById(ViewIds.playButton);
        playButton.setOnClickListener(this);
        title = root.findViewById(ViewIds.musicTitle);
        artist = root.findViewById(ViewIds.musicArtist);
        playController = root.findViewById(ViewIds.playController);
        playController.setOnClickListener(this);
        if (MusicPlayerUtils.isArcDevice(activity)) {
            // Posted so the 54dp height is applied after the flipper's first layout pass.
            playController.post(new Runnable() {
                @Override
                public void run() {
                    ConstraintLayout.LayoutParams flipperParams = (ConstraintLayout.LayoutParams) playController.getLayoutParams();
                    flipperParams.height = DensityUtils.dpToPx(activity, 54.0f);
                    playController.setLayoutParams(flipperParams);
                }
            });
        }
        root.findViewById(ViewIds.nextButton).setOnClickListener(this);
        root.findViewById(ViewIds.previousButton).setOnClickListener(this);
        boolean isPlaying = PlayerControl.isPlaying();
        // On a fresh start, a player is requested only if nothing is playing. When restored, the
        // saved flag is used, defaulting to true. A rotation rebuild passes null, so a flag that
        // playback has already cleared stays cleared.
        requestSelectPlayer = savedInstanceState == null ? requestSelectPlayer && !isPlaying : savedInstanceState.getBoolean("mRequestSelectPlayer", true);
        // For example, a fresh start with music playing gives false, so the controls child (1) is
        // shown at once.
        playController.setDisplayedChild(requestSelectPlayer ? 0 : 1);
        // Replays the current track and play state so the new views do not wait for the next
        // events.
        onMusicInfoChanged(new MusicInfoEvent(EffectManager.getInstance().getMusicInfo()));
        onPlayStateChanged(new PlayStateEvent(isPlaying));
    }

    private int getLayoutId(boolean newLandscape) {
        return LayoutIds.playerControlContent;
    }


    @Override
    public void onThemeChanged(Theme theme) {
        super.onThemeChanged(theme);
        // Called at the end of every rebuild as well as on real theme changes.
        ViewUtils.setBackground(container, activity.getDrawable(theme.getToolbarResId()));
    }


    @Override
    protected int getLayoutRes() {
        return LayoutIds.playerFragment;
    }


    @Override
    protected void onViewCreated(View rootView, LayoutInflater inflater, Bundle savedInstanceState) {
        container = rootView.findViewById(ViewIds.playerContainer);
        landscape = ScreenUtil.isLandscape(activity);
        // The saved bundle reaches bindViews only on this first build; rotation rebuilds pass
        // null.
        rebuildLayout(landscape, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        if (ClickThrottle.isAllowed()) {
            int id = v.getId();
            // Tapping the flipper or the art always opens the music player unless one is already
            // opening.
            if (id == ViewIds.playController || id == ViewIds.albumArt) {
                if (!OpenMusicPlayerDialog.isOpeningMusicPlayer()) {
                    OpenMusicPlayerDialog.openMusicPlayer(activity, true);
                }
            } else if (id == ViewIds.playButton) {
                // Child 1 means a player is active, so the buttons control playback directly; on
                // child 0 they open the player instead.
                if (playController.getDisplayedChild() == 1) {
                    PlayerControl.togglePlayback(activity);
                } else if (!OpenMusicPlayerDialog.isOpeningMusicPlayer()) {
                    OpenMusicPlayerDialog.openMusicPlayer(activity, true);
                }
            } else if (id == ViewIds.nextButton) {
                if (playController.getDisplayedChild() == 1) {
                    PlayerControl.skipNext(activity);
                } else if (!OpenMusicPlayerDialog.isOpeningMusicPlayer()) {
                    OpenMusicPlayerDialog.openMusicPlayer(activity, true);
                }
            } else if (id == ViewIds.previousButton) {
                if (playController.getDisplayedChild() == 1) {
                    PlayerControl.skipPrevious(activity);
                } else if (!OpenMusicPlayerDialog.isOpeningMusicPlayer()) {
                    OpenMusicPlayerDialog.openMusicPlayer(activity, true);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (this.landscape != isLandscape) {
            this.landscape = isLandscape;
            // Passing null keeps the in-memory flag, so a flag that playback has cleared stays
            // cleared.
            rebuildLayout(isLandscape, null);
        }
    }

    @Subscribe
    public void onMusicInfoChanged(MusicInfoEvent event) {
        MusicInfo musicInfo = event.getInfo();
        title.setText(musicInfo.getTitle());
        artist.setText(musicInfo.getArtist());
        // The flipper only moves from child 0 to child 1 here, never back.
        if (playController.getDisplayedChild() == 0 && musicInfo.getState() == 1) {
            playController.setDisplayedChild(1);
        }
        // Child 0 or a missing bitmap shows the default art. A recycled bitmap leaves the previous
        // image in place.
        if (playController.getDisplayedChild() == 0 || musicInfo.getAlbumArt() == null) {
            albumArt.setImageResource(DrawableIds.defaultAlbumArt);
        } else if (!(musicInfo.getAlbumArt() == null || musicInfo.getAlbumArt().isRecycled())) {
            albumArt.setImageBitmap(musicInfo.getAlbumArt());
        }
    }

    @Subscribe
    public void onPlayStateChanged(PlayStateEvent playStateEvent) {
        // The play button's selected state mirrors playback, both starting and stopping.
        playButton.setSelected(playStateEvent.isPlaying());
        if (playStateEvent.isPlaying()) {
            // Once playback is seen, the controls child stays shown from then on.
            requestSelectPlayer = false;
            playController.setDisplayedChild(1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // bindViews reads this key back on restore and defaults to true when it is absent.
            outState.putBoolean("mRequestSelectPlayer", requestSelectPlayer);
        }
    }
}
