/*
 * Fakes a music app's session by proxying the hidden ISessionController interface, wraps it in a
 * MediaController and lists that controller as an active session on the shadow
 * MediaSessionManager. Each test then sets notification-listener access and starts
 * EqualizerRemoteService. The test registers itself on MainThreadDispatcher in setUp and
 * unregisters in tearDown, so MusicInfoEvents posted by the service land in infos. With access, a
 * toggle must reach the session as pause and metadata must come back as an event; without access,
 * nothing may be followed.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.prisario.equalizer.service.EqualizerRemoteService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.mainthread.MainThreadDispatcher;
import bus.Subscribe;
import event.MusicInfoEvent;

/** The music link: the followed session is steered by PlayerControl and reports its track on the bus. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlTest {
    /**
     * Name of every call the proxy receives except asBinder, in arrival order.
     */
    private final List<String> sessionCalls = new ArrayList<>();
    /**
     * Every event delivered to onMusicInfo, oldest first.
     */
    private final List<MusicInfoEvent> infos = new ArrayList<>();
    private Application app;
    private MediaController controller;
    /**
     * Each test builds this itself, and tearDown destroys it.
     */
    private ServiceController<EqualizerRemoteService> service;

    @Subscribe
    public void onMusicInfo(MusicInfoEvent event) {
        infos.add(event);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The music app's session: the binder behind its token records what reaches it.
        Class<?> sessionBinder = Class.forName("android.media.session.ISessionController");
        Binder binder = new Binder();
        // asBinder returns the one shared Binder and is not recorded, so the token and controller
        // always get a real binder back.
        Object session = Proxy.newProxyInstance(sessionBinder.getClassLoader(), new Class<?>[]{sessionBinder}, (proxy, method, args) -> {
            if (method.getName().equals("asBinder")) return binder;
            sessionCalls.add(method.getName());
            // A proxy that returns null for a primitive return type throws NullPointerException,
            // so boolean, int and long calls get zero-like values; other types get null.
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            return type == long.class ? (Object) 0L : null;
        });
        // Token's constructor taking a uid and the session interface is not public, so it is
        // reached by reflection.
        Constructor<MediaSession.Token> token = MediaSession.Token.class.getDeclaredConstructor(int.class, sessionBinder);
        token.setAccessible(true);
        controller = new MediaController(app, token.newInstance(Process.myUid(), session));
        // With the state set to playing, a toggle should turn into pause, which is what the first
        // test asserts.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        // Registers the controller as an active session, so the service can find it when it
        // starts.
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(controller);
        MainThreadDispatcher.getInstance().register(this);
    }

    @After
    public void tearDown() {
        service.destroy();
        MainThreadDispatcher.getInstance().unregister(this);
    }

    @Test
    public void followsTheSessionWithListenerAccess() {
        // Lists the service's flattened component in this setting, which is what grants it
        // notification-listener access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, EqualizerRemoteService.class).flattenToString());
        // Creates the service and delivers one start command with flags 0 and startId 1.
        service = Robolectric.buildService(EqualizerRemoteService.class).create().startCommand(0, 1);

        PlayerControl.togglePlayback(app);
        // Drains the main looper so the posted command reaches the session proxy.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sessionCalls.contains("pause"));

        // Calls the callbacks registered on the controller, including the service's, with a new
        // title and artist.
        shadowOf(controller).executeOnMetadataChanged(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song").putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").build());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the newest event is checked, since earlier ones may have been posted while the
        // service started.
        MusicInfoEvent last = infos.get(infos.size() - 1);
        assertEquals("Song", last.getInfo().getTitle());
        assertEquals("Band", last.getInfo().getArtist());
        assertEquals(1, last.getInfo().getState());
    }

    @Test
    public void followsNothingWithoutAccess() {
        // The setting lists no component, so the service has no listener access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        service = Robolectric.buildService(EqualizerRemoteService.class).create().startCommand(0, 1);

        // Without access, no controller is followed, no event is posted and no callback is
        // registered on the session.
        assertNull(EqualizerRemoteService.getActiveController());
        assertTrue(infos.isEmpty());
        assertTrue(shadowOf(controller).getCallbacks().isEmpty());
    }
}
