/*
 * Reads and drives playback in the music app. It prefers the MediaController that
 * EqualizerRemoteService.getActiveController returns and falls back to AudioManager when that
 * controller is null. Each method fetches the controller afresh, so a session that starts or ends
 * between calls is picked up.
 */
package manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.KeyEvent;

import com.prisario.equalizer.service.EqualizerRemoteService;

import util.AppContext;

/**
 * Plays, pauses and skips in the music app: through the session EqualizerRemoteService follows,
 * else by media button key events.
 */
public class PlayerControl {

    public static boolean isPlaying() {
        MediaController controller = EqualizerRemoteService.getActiveController();
        if (controller != null) {
            return isPlaying(controller.getPlaybackState());
        }
        // Without a session, isMusicActive reports whether any music stream is playing; a missing
        // context counts as not playing.
        Context context = AppContext.getInstance().getContext();
        return context != null && ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
    }

    public static boolean isPlaying(PlaybackState state) {
        // Only STATE_PLAYING counts, so paused, buffering or a null state all give false.
        return state != null && state.getState() == PlaybackState.STATE_PLAYING;
    }

    public static void togglePlayback(Context context) {
        MediaController controller = EqualizerRemoteService.getActiveController();
        if (controller == null) {
            // With no session the player's state is unknown, so the play/pause key lets the
            // receiving player decide.
            sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        } else if (isPlaying(controller.getPlaybackState())) {
            controller.getTransportControls().pause();
        } else {
            controller.getTransportControls().play();
        }
    }

    public static void skipNext(Context context) {
        MediaController controller = EqualizerRemoteService.getActiveController();
        if (controller != null) {
            controller.getTransportControls().skipToNext();
        } else {
            sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
        }
    }

    public static void skipPrevious(Context context) {
        MediaController controller = EqualizerRemoteService.getActiveController();
        if (controller != null) {
            controller.getTransportControls().skipToPrevious();
        } else {
            sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        }
    }

    private static void sendMediaKey(Context context, int keyCode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A down event followed by an up event forms one full press, as a hardware media button
        // would send.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
