/*
 * Follows the music app's media session while this app has notification access and posts what it
 * plays on the bus. Following starts when the listener connects or the service is started, and
 * stops when the listener disconnects or the service is destroyed. From the active sessions it
 * picks the first one that is playing, or else the first in the list, and hangs one callback on
 * it. The followed controller and its track sit in static fields, so other code can read them
 * through the static getters without a service instance.
 */
package com.prisario.equalizer.service;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import app.mainthread.MainThreadDispatcher;
import event.MusicInfoEvent;
import manager.PlayerControl;
import music.MusicInfo;
import playback.PlayStateEvent;

/**
 * The link to the music app. While notification access is granted, this listener follows the
 * active media session (the playing one, else the first) and posts its play state and track on
 * the bus. PlayerControl steers the session followed here.
 */
public class EqualizerRemoteService extends NotificationListenerService implements MediaSessionManager.OnActiveSessionsChangedListener {

    /**
     * Shared empty track with state 0. The follow method falls back to it whenever no session is
     * followed, while toMusicInfo always gives state 1.
     */
    private static final MusicInfo NO_MUSIC = new MusicInfo(null, null, 0, null);
    /**
     * Replaced only in follow, which moves the callback from the old controller to the new one.
     */
    private static MediaController activeController;
    private static MusicInfo musicInfo = NO_MUSIC;

    private MediaSessionManager sessionManager;

    /**
     * Registered on the followed controller only; follow unregisters it before switching, so
     * events come from one session at a time.
     */
    private final MediaController.Callback callback = new MediaController.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            MainThreadDispatcher.getInstance().dispatch(new PlayStateEvent(PlayerControl.isPlaying(state)));
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            // Stored before the dispatch, so handlers calling getMusicInfo already see the new
            // track.
            musicInfo = toMusicInfo(metadata);
            MainThreadDispatcher.getInstance().dispatch(new MusicInfoEvent(musicInfo));
        }

        @Override
        public void onSessionDestroyed() {
            // Clears the followed session and posts the empty track; a later
            // onActiveSessionsChanged can pick another.
            follow(null);
        }
    };

    /** The session followed now, or null. */
    public static MediaController getActiveController() {
        return activeController;
    }

    /** The followed track; state 0 when no session is followed. */
    public static MusicInfo getMusicInfo() {
        return musicInfo;
    }

    @Override
    public void onListenerConnected() {
        startFollowing();
    }

    @Override
    public void onListenerDisconnected() {
        stopFollowing();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startFollowing();
        // Asks the system to restart the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopFollowing();
        super.onDestroy();
    }

    private void startFollowing() {
        // Both onListenerConnected and onStartCommand land here, and a non-null sessionManager
        // stops a second registration. Without this package among the enabled listeners, the
        // session calls below would be refused.
        if (sessionManager != null || !NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            return;
        }
        ComponentName component = new ComponentName(this, EqualizerRemoteService.class);
        MediaSessionManager manager = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        try {
            manager.addOnActiveSessionsChangedListener(this, component);
            // Set only once the listener is added, so stopFollowing removes only a listener that
            // was really registered.
            sessionManager = manager;
            // Chooses from the sessions active now instead of waiting for the next change.
            onActiveSessionsChanged(manager.getActiveSessions(component));
        } catch (SecurityException e) {
            // Access was taken back in the meantime: nothing is followed.
            e.printStackTrace();
        }
    }

    private void stopFollowing() {
        if (sessionManager != null) {
            sessionManager.removeOnActiveSessionsChangedListener(this);
            sessionManager = null;
        }
        // Runs even when nothing was registered, so the shared fields always end up empty.
        follow(null);
    }

    @Override
    public void onActiveSessionsChanged(List<MediaController> controllers) {
        // The first playing controller wins and ends the loop; otherwise the first one is kept.
        // For [paused A, playing B] this picks B, and for [paused A, paused B] it picks A.
        MediaController chosen = null;
        if (controllers != null) {
            for (MediaController controller : controllers) {
                if (PlayerControl.isPlaying(controller.getPlaybackState())) {
                    chosen = controller;
                    break;
                }
                if (chosen == null) {
                    chosen = controller;
                }
            }
        }
        follow(chosen);
    }

    private void follow(MediaController controller) {
        // Two controller objects for one session share a session token. A match by identity or by
        // token keeps the current callback and posts nothing.
        if (activeController == controller
                || (activeController != null && controller != null && activeController.getSessionToken().equals(controller.getSessionToken()))) {
            return;
        }
        if (activeController != null) {
            activeController.unregisterCallback(callback);
        }
        activeController = controller;
        if (controller != null) {
            controller.registerCallback(callback);
            musicInfo = toMusicInfo(controller.getMetadata());
        } else {
            musicInfo = NO_MUSIC;
        }
        MainThreadDispatcher.getInstance().dispatch(new MusicInfoEvent(musicInfo));
        // Posted after activeController is replaced, together with the new session's track.
        MainThreadDispatcher.getInstance().dispatch(new PlayStateEvent(PlayerControl.isPlaying()));
    }

    private static MusicInfo toMusicInfo(MediaMetadata metadata) {
        if (metadata == null) {
            // A session without metadata still gets state 1, so it differs from NO_MUSIC.
            return new MusicInfo(null, null, 1, null);
        }
        // Album art is preferred; the general art key is the fallback.
        Bitmap art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
        if (art == null) {
            art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
        }
        return new MusicInfo(metadata.getString(MediaMetadata.METADATA_KEY_TITLE),
                metadata.getString(MediaMetadata.METADATA_KEY_ARTIST), 1, art);
    }
}
