/*
 * Robolectric tests of EffectManager's wiring: presets reaching Equalizer bands, boost and volume
 * reaching LoudnessEnhancer and the music stream, a custom preset surviving a release,
 * EqualizerService's toggle and notification, and the visualizer's permission check and data feed.
 * Each test takes the singleton, and tearDown releases it after every test; a release followed by
 * getInstance is also how a restart is simulated. The manager's private effect objects are read by
 * reflection through field.
 */
package effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Visualizer;
import android.os.Looper;

import com.prisario.equalizer.entity.Effect;
import com.zenlelor.library.service.EqualizerService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import audio.AudioVisualizer;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class EffectManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
    }

    @After
    public void tearDown() {
        EffectManager.release();
    }

    /** The manager's effect in the field (on SDK 35 ShadowAudioEffect does not list them). */
    private static <T> T field(EffectManager manager, String name) throws Exception {
        // Looks up the declared field on EffectManager and casts it unchecked to the caller's
        // type; a wrong name throws NoSuchFieldException, and a wrong type fails only where the
        // result is assigned.
        java.lang.reflect.Field field = EffectManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(manager);
    }

    @Test
    public void presetReachesEqualizerBands() throws Exception {
        EffectManager manager = EffectManager.getInstance();
        manager.init();
        Effect bass = null;
        // Picks the preset whose name, resolved through the app context, is "Bass"; if none
        // matches, bass stays null.
        for (Effect effect : manager.getEffectList()) {
            if ("Bass".equals(effect.getName(app))) bass = effect;
        }
        Equalizer equalizer = field(manager, "equalizer");
        // The shadow's level range is 0..0: give it a device's -15..15 dB (PARAM_LEVEL_RANGE is 1).
        byte[] range = java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.nativeOrder())
                .putShort((short) -1500).putShort((short) 1500).array();
        byte[] param = java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.nativeOrder()).putInt(1).array();
        // Applies the level range by invoking AudioEffect.setParameter through reflection; the
        // param buffer holds the int 1 and the value buffer the two shorts, both in native byte
        // order.
        android.media.audiofx.AudioEffect.class.getMethod("setParameter", byte[].class, byte[].class).invoke(equalizer, param, range);
        manager.selectEffect(bass);
        assertTrue(equalizer.getEnabled());
        // With that range in place, selecting Bass must enable the equalizer, leave band 0 at 705
        // and leave the highest band at 0.
        assertEquals(705, equalizer.getBandLevel((short) 0));
        assertEquals(0, equalizer.getBandLevel((short) (equalizer.getNumberOfBands() - 1)));
    }

    @Test
    public void boostAndVolumeReachLoudnessEnhancerAndStream() throws Exception {
        EffectManager manager = EffectManager.getInstance();
        manager.init();
        manager.setBoost(0.5f, true, 6);
        manager.setVolume(0.6f, 4, false);
        LoudnessEnhancer enhancer = field(manager, "loudnessEnhancer");
        // After setBoost(0.5f, ...), the target gain must be half of MAX_BOOST_MB to within 1 mB,
        // and the enhancer must be enabled.
        assertEquals(EffectManager.MAX_BOOST_MB / 2f, enhancer.getTargetGain(), 1f);
        assertTrue(enhancer.getEnabled());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The stream volume must be 0.6 of the stream maximum, rounded; for example, a maximum of
        // 15 would give Math.round(9.0) = 9.
        assertEquals(Math.round(0.6f * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0.6f, manager.getVolume(), 0.001f);
    }

    @Test
    public void customPresetSurvivesRestart() {
        EffectManager manager = EffectManager.getInstance();
        // Copies the current preset, renames it and adds it; the id is then read from
        // getCurrentEffect, so addEffect is expected to make the new preset current.
        Effect mine = manager.getCurrentEffect().copy();
        mine.setName("My EQ 1");
        manager.addEffect(mine);
        int id = manager.getCurrentEffect().getId();
        // Releasing and calling getInstance again builds a new manager, so the checks below pass
        // only if the preset and the current selection were stored.
        EffectManager.release();

        EffectManager restarted = EffectManager.getInstance();
        assertEquals(id, restarted.getCurrentEffect().getId());
        assertTrue(restarted.isNameExists("My EQ 1"));
        // A built-in preset cannot be deleted, a saved one can.
        restarted.deleteEffect(restarted.getEffectList().get(1));
        restarted.deleteEffect(restarted.getCurrentEffect());
        assertFalse(restarted.isNameExists("My EQ 1"));
        // Eleven entries must remain, the count expected once only the saved preset is gone.
        assertEquals(11, restarted.getEffectList().size());
    }

    @Test
    public void serviceToggleChangesStateAndNotification() {
        boolean before = EffectManager.getInstance().isEnabled();
        Intent intent = new Intent(app, EqualizerService.class).setAction(EqualizerService.ACTION_TOGGLE);
        // create followed by startCommand delivers the ACTION_TOGGLE intent once; the enabled flag
        // must flip and the service must report that it is running.
        EqualizerService service = Robolectric.buildService(EqualizerService.class, intent).create().startCommand(0, 1).get();
        assertTrue(EqualizerService.isRunning());
        assertNotEquals(before, EffectManager.getInstance().isEnabled());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The expected text is notification_off when the effect was on before, because it is off
        // after the toggle.
        String state = app.getString(before ? sound.booster.virtualizer.equalizer.R.string.notification_off
                : sound.booster.virtualizer.equalizer.R.string.notification_on);
        assertEquals(state, shadowOf(notification).getContentText());
        // onDestroy is called by hand because the controller never takes the service through
        // destroy.
        service.onDestroy();
    }

    @Test
    public void visualizerNeedsRecordPermissionAndFeedsScreens() throws Exception {
        EffectManager manager = EffectManager.getInstance();
        AudioVisualizer visualizer = field(manager, "visualizer");
        // Without RECORD_AUDIO, enabling must not start capture; the same call after the grant is
        // expected to start it.
        manager.setVisualizerEnabled(true, true);
        assertFalse(visualizer.isRunning());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        manager.setVisualizerEnabled(true, true);
        List<float[]> received = new ArrayList<>();
        manager.addListener((AudioVisualizer.DataListener) event -> received.add(event.getData()));
        java.lang.reflect.Field capture = AudioVisualizer.class.getDeclaredField("visualizer");
        capture.setAccessible(true);
        // Reaches the AudioVisualizer's inner Visualizer by reflection and triggers a capture
        // through its shadow; idling the main looper lets the data reach the listener, whose first
        // frame must hold BINS values.
        shadowOf((Visualizer) capture.get(visualizer)).triggerDataCapture();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioVisualizer.BINS, received.get(0).length);
    }
}
