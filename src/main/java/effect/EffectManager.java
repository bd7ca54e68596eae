package effect;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import com.prisario.equalizer.entity.Effect;
import com.zenlelor.library.service.EqualizerService;

import app.core.AppPreferences;
import app.floatingball.FloatingBallDisplay;
import app.floatingball.IndexUtils;
import app.mainthread.MainThreadDispatcher;
import audio.AudioVisualizer;
import bus.Subscribe;
import equalizer.EffectEvents;
import event.BassEvent;
import event.EffectChangedEvent;
import event.EffectListChangedEvent;
import event.MusicInfoEvent;
import event.PresetEvent;
import event.StateChangedEvent;
import event.VirtualizerEvent;
import event.VisualizerDataEvent;
import event.VisualizerStateEvent;
import event.VolumeChangedEvent;
import manager.PresetStore;
import music.MusicInfo;
import sound.booster.virtualizer.equalizer.R;
import util.AppContext;

/**
 * The sound engine: equalizer bands, bass boost, virtualizer and loudness boost on the global
 * output (session 0), and the media stream volume. Holds the presets, keeps the state in
 * PresetStore and posts a bus event for each change.
 */
public class EffectManager {
    private static final String TAG = "EffectManager";
    public static final int BAND_COUNT = 10;
    /** StateChangedEvent flags. */
    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_VISUALIZER = 8;
    public static final int FLAG_KNOB_ALWAYS_ENABLED = 16;
    /** Boost at 1 raises the output by 15 dB. */
    static final int MAX_BOOST_MB = 1500;
    private static final int FIRST_USER_ID = 100;

    private static EffectManager instance;

    private final Context context;
    private final PresetStore store;
    private final AudioManager audioManager;
    private final AudioVisualizer visualizer;
    private final List<Object> listeners = new ArrayList<>();
    private final List<Effect> effects = new ArrayList<>();
    private Effect current;

    private Equalizer equalizer;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    private LoudnessEnhancer loudnessEnhancer;
    private boolean initialized;

    private boolean enabled;
    private float bass;
    private float virtualizerStrength;
    private float boost;
    private boolean boostMode;
    private float volume = -1;
    private float lastVolume;
    private final float defaultVolume;
    private boolean visualizerEnabled;
    private int mode = 1;
    /** Nothing playing until the music link reports a song. */
    private MusicInfo musicInfo = new MusicInfo(null, null, 0, null);

    private EffectManager(Context context) {
        this.context = context;
        store = PresetStore.getInstance();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        visualizer = new AudioVisualizer(context);
        defaultVolume = readStreamVolume();
        load();
        MainThreadDispatcher.getInstance().register(this);
    }

    public static synchronized EffectManager getInstance() {
        if (instance == null) {
            instance = new EffectManager(AppContext.getInstance().getContext());
        }
        return instance;
    }

    /** Whether init() has created the audio effects. */
    public static boolean isInitialized() {
        return instance != null && instance.initialized;
    }

    /** True until the main screen has had the focus (setMode(0)). */
    public static boolean isInBackground() {
        return instance == null || instance.mode != 0;
    }

    /** Drops the instance after releasing its effects, so the next getInstance() reads the stored state. */
    public static synchronized void release() {
        if (instance != null) {
            instance.visualizer.stop();
            instance.releaseEffects();
            MainThreadDispatcher.getInstance().unregister(instance);
            instance = null;
        }
    }

    // ---- built-in presets and loading ----

    private static final int[] PRESET_NAMES = {R.string.effect_normal, R.string.effect_classical, R.string.effect_dance,
            R.string.effect_folk, R.string.effect_heavy_metal, R.string.effect_hip_hop, R.string.effect_jazz,
            R.string.effect_pop, R.string.effect_rock, R.string.effect_bass};
    private static final float[][] PRESET_BANDS = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0.33f, 0.27f, 0.2f, 0.13f, -0.13f, -0.13f, 0, 0.13f, 0.2f, 0.27f},
            {0.4f, 0.33f, 0.13f, 0, 0, -0.13f, -0.2f, -0.2f, 0, 0},
            {0.2f, 0.13f, 0, 0, -0.07f, -0.07f, 0, 0.13f, 0.2f, 0.2f},
            {0.27f, 0.33f, 0.33f, 0.13f, 0, 0.07f, 0.2f, 0.27f, 0.33f, 0.27f},
            {0.33f, 0.27f, 0.07f, 0.2f, -0.07f, -0.07f, 0.07f, -0.07f, 0.13f, 0.2f},
            {0.27f, 0.2f, 0.07f, 0.13f, -0.13f, -0.13f, 0, 0.07f, 0.2f, 0.27f},
            {-0.07f, 0.07f, 0.2f, 0.27f, 0.33f, 0.27f, 0.13f, 0, -0.07f, -0.07f},
            {0.33f, 0.27f, 0.2f, 0.07f, -0.07f, -0.07f, 0.07f, 0.2f, 0.27f, 0.33f},
            {0.47f, 0.4f, 0.33f, 0.2f, 0.07f, 0, 0, 0, 0, 0}};

    /** Slot 0 is the custom effect (hand-edited bands); the built-in presets have ids 1..10. */
    private static Effect builtIn(int id, float[] bands) {
        if (id == 0) {
            return new Effect(0, Effect.TYPE_CUSTOM, null, R.string.effect_custom, R.drawable.effect_custom, false, bands);
        }
        return new Effect(id, Effect.TYPE_PRESET, null, PRESET_NAMES[id - 1], R.drawable.effect_preset, false, bands);
    }

    private void load() {
        effects.clear();
        List<Effect> stored = store.loadEffects();
        if (stored == null) {
            effects.add(builtIn(0, new float[BAND_COUNT]));
            for (int i = 0; i < PRESET_BANDS.length; i++) {
                effects.add(builtIn(i + 1, PRESET_BANDS[i]));
            }
        } else {
            for (Effect e : stored) {
                effects.add(e.isCustom()
                        ? new Effect(e.getId(), e.getType(), e.getName(), 0, R.drawable.effect_user, true, e.getBands())
                        : builtIn(e.getId(), e.getBands()));
            }
        }
        Effect selected = find(store.getCurrentId());
        current = (selected != null ? selected : effects.get(1)).copy();
        enabled = store.getBoolean("enabled", true);
        bass = store.getFloat("bass", 0f);
        virtualizerStrength = store.getFloat("virtualizer", 0f);
        boost = store.getFloat("boost", 0f);
        boostMode = store.getBoolean("boost_mode", true);
        lastVolume = store.getFloat("last_volume", 0f);
        visualizerEnabled = store.getBoolean("visualizer", true);
    }

    private Effect find(int id) {
        for (Effect effect : effects) {
            if (effect.getId() == id) return effect;
        }
        return null;
    }

    // ---- audio effects ----

    /** Creates the effects on the output and applies the state. Starts EqualizerService. */
    public void init() {
        if (!initialized) {
            createEffects();
            initialized = true;
            applyAll();
            if (visualizerEnabled) visualizer.start();
            EqualizerService.start(context);
        }
    }

    private void createEffects() {
        try {
            equalizer = new Equalizer(0, 0);
            bassBoost = new BassBoost(0, 0);
            virtualizer = new Virtualizer(0, 0);
            loudnessEnhancer = new LoudnessEnhancer(0);
        } catch (RuntimeException e) {
            // The device refuses one of the effects: those made so far stay usable.
            Log.e(TAG, "audio effect unavailable", e);
        }
    }

    private void releaseEffects() {
        if (equalizer != null) equalizer.release();
        if (bassBoost != null) bassBoost.release();
        if (virtualizer != null) virtualizer.release();
        if (loudnessEnhancer != null) loudnessEnhancer.release();
        equalizer = null;
        bassBoost = null;
        virtualizer = null;
        loudnessEnhancer = null;
        initialized = false;
    }

    /** Whether the equalizer could be created on the output. */
    public boolean isAvailable() {
        return equalizer != null;
    }

    /** Whether the boost (LoudnessEnhancer) could be created. */
    public boolean isBoostAvailable() {
        return loudnessEnhancer != null;
    }

    /** Whether the media volume can be changed (not fixed by the device). */
    public boolean isVolumeEnabled() {
        return audioManager != null && !audioManager.isVolumeFixed();
    }

    private void applyAll() {
        try {
            boolean knobs = enabled || isKnobAlwaysEnabled();
            if (equalizer != null) {
                applyBands();
                equalizer.setEnabled(enabled);
            }
            if (bassBoost != null) {
                bassBoost.setStrength((short) Math.round(bass * 1000));
                bassBoost.setEnabled(knobs && bass > 0);
            }
            if (virtualizer != null) {
                virtualizer.setStrength((short) Math.round(virtualizerStrength * 1000));
                virtualizer.setEnabled(knobs && virtualizerStrength > 0);
            }
            if (loudnessEnhancer != null) {
                loudnessEnhancer.setTargetGain(Math.round(boost * MAX_BOOST_MB));
                loudnessEnhancer.setEnabled(boostMode && boost > 0);
            }
        } catch (RuntimeException e) {
            // An effect the system took back (another app holds the output): recreate on restore().
            Log.e(TAG, "applying the effects failed", e);
        }
    }

    /** Maps the effect's bands onto the device's bands, each -1..1 of its level range. */
    private void applyBands() {
        int count = equalizer.getNumberOfBands();
        short[] range = equalizer.getBandLevelRange();
        float[] bands = current.getBands();
        for (int i = 0; i < count; i++) {
            int index = count == 1 ? 0 : Math.round(i * (bands.length - 1f) / (count - 1));
            float value = bands[index];
            int level = Math.round(value * (value >= 0 ? range[1] : -range[0]));
            equalizer.setBandLevel((short) i, (short) level);
        }
    }

    /** Applies the state, saves it and tells the screens, the notification and the widgets. */
    public void applyEffects(boolean forced, boolean changed, boolean refresh) {
        applyAll();
        saveState();
        MainThreadDispatcher.getInstance().dispatch(EffectChangedEvent.of(current, forced, changed, refresh, 0));
        updateNotification();
    }

    /** Reads the volume again, reapplies everything and posts the whole state. */
    public void refresh() {
        applyAll();
        refreshVolume(0);
        MainThreadDispatcher.getInstance().dispatch(BassEvent.of(bass));
        MainThreadDispatcher.getInstance().dispatch(VirtualizerEvent.of(virtualizerStrength));
        MainThreadDispatcher.getInstance().dispatch(StateChangedEvent.current());
        MainThreadDispatcher.getInstance().dispatch(EffectChangedEvent.of(current, true, true, true, 0));
        updateNotification();
    }

    /** Creates the effects anew (after the output was taken or the record permission granted). */
    public void restore() {
        visualizer.stop();
        releaseEffects();
        init();
        refresh();
    }

    /** Persists the state and updates the notification. */
    public void save() {
        if (current.getType() == Effect.TYPE_CUSTOM) {
            // Hand-edited bands become the custom effect's.
            Effect custom = effects.get(0);
            for (int i = 0; i < custom.getBands().length; i++) {
                custom.setBand(i, current.getBands()[i]);
            }
            current.copyFrom(custom);
        }
        saveState();
        updateNotification();
    }

    private void saveState() {
        store.saveEffects(effects);
        PresetStore.setCurrentEffect(current.getId(), current.getType());
        store.putBoolean("enabled", enabled);
        store.putFloat("bass", bass);
        store.putFloat("virtualizer", virtualizerStrength);
        store.putFloat("boost", boost);
        store.putBoolean("boost_mode", boostMode);
        store.putFloat("last_volume", lastVolume);
        store.putBoolean("visualizer", visualizerEnabled);
    }

    /** Rebuilds the ongoing notification and the widgets. */
    public void updateNotification() {
        EqualizerService.refresh();
        String[] widgets = {"Widget1x1", "Widget4x1", "WidgetEffect4x1", "WidgetEqualizer"};
        for (String widget : widgets) {
            Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
            intent.setComponent(new ComponentName(context, "com.zenlelor.library.widget." + widget));
            context.sendBroadcast(intent);
        }
    }

    // ---- on/off states ----

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled, boolean notify) {
        this.enabled = enabled;
        applyAll();
        saveState();
        if (notify) {
            MainThreadDispatcher.getInstance().dispatch(new StateChangedEvent(FLAG_ENABLED));
            updateNotification();
        }
    }

    /** Whether the bass and virtualizer knobs work with the equalizer off. */
    public boolean isKnobAlwaysEnabled() {
        return PresetStore.isKnobAlwaysEnabled();
    }

    public void setKnobAlwaysEnabled(boolean alwaysEnabled) {
        PresetStore.setKnobAlwaysEnabled(alwaysEnabled);
        applyAll();
        MainThreadDispatcher.getInstance().dispatch(new StateChangedEvent(FLAG_KNOB_ALWAYS_ENABLED));
    }

    public float getBass() {
        return bass;
    }

    public void setBassStrength(float value, boolean notify) {
        bass = Math.max(0f, Math.min(1f, value));
        applyAll();
        saveState();
        if (notify) {
            MainThreadDispatcher.getInstance().dispatch(BassEvent.of(bass));
            updateNotification();
        }
    }

    public float getVirtualizer() {
        return virtualizerStrength;
    }

    public void setVirtualizerStrength(float value, boolean notify) {
        virtualizerStrength = Math.max(0f, Math.min(1f, value));
        applyAll();
        saveState();
        if (notify) {
            MainThreadDispatcher.getInstance().dispatch(VirtualizerEvent.of(virtualizerStrength));
            updateNotification();
        }
    }

    // ---- presets ----

    /** The working copy of the selected effect; its bands are what the equalizer plays. */
    public Effect getCurrentEffect() {
        return current;
    }

    /** A copy of the list: the custom effect first, then the presets in their order. */
    public List<Effect> getEffectList() {
        return new ArrayList<>(effects);
    }

    public void selectEffect(Effect effect) {
        Effect stored = find(effect.getId());
        current = (stored != null ? stored : effect).copy();
        applyEffects(true, true, true);
    }

    /** Steps through the presets after the custom effect; step is +1 or -1. */
    public void selectNext(int step) {
        int size = effects.size() - 1;
        int index = effects.indexOf(find(current.getId()));
        int next = index < 1 ? 1 : ((index - 1 + step) % size + size) % size + 1;
        selectEffect(effects.get(next));
    }

    /** Adds a preset the user saved (custom) with the given name and bands, and selects it. */
    public void addEffect(Effect effect) {
        int id = FIRST_USER_ID;
        for (Effect e : effects) {
            id = Math.max(id, e.getId() + 1);
        }
        Effect added = new Effect(id, Effect.TYPE_PRESET, effect.getName(), 0, R.drawable.effect_user, true, effect.getBands());
        effects.add(added);
        postList();
        selectEffect(added);
    }

    /** Renames the stored preset with the effect's id. */
    public void updateEffect(Effect effect) {
        Effect stored = find(effect.getId());
        if (stored == null) return;
        stored.setName(effect.getName());
        if (current.getId() == stored.getId()) current.setName(effect.getName());
        postList();
        applyEffects(true, true, true);
    }

    /** Deletes a preset the user saved; the first preset is selected if it was the current one. */
    public void deleteEffect(Effect effect) {
        Effect stored = find(effect.getId());
        if (stored == null || !stored.isCustom()) return;
        effects.remove(stored);
        postList();
        if (current.getId() == stored.getId()) {
            selectEffect(effects.get(1));
        } else {
            saveState();
        }
    }

    /** Puts the presets (the list without the custom effect) in the given order. */
    public void setEffectOrder(List<Effect> order) {
        List<Effect> sorted = new ArrayList<>();
        sorted.add(effects.get(0));
        for (Effect e : order) {
            Effect stored = find(e.getId());
            if (stored != null && !sorted.contains(stored)) sorted.add(stored);
        }
        for (Effect e : effects) {
            if (!sorted.contains(e)) sorted.add(e);
        }
        effects.clear();
        effects.addAll(sorted);
        saveState();
        postList();
    }

    private void postList() {
        saveState();
        MainThreadDispatcher.getInstance().dispatch(new EffectListChangedEvent(getEffectList()));
    }

    public boolean isNameExists(String name) {
        for (Effect effect : effects) {
            if (name.equals(effect.getName(context))) return true;
        }
        return false;
    }

    /** The preset (not the custom effect) whose bands equal the effect's, or null. */
    public Effect findEffect(Effect effect) {
        for (int i = 1; i < effects.size(); i++) {
            if (effects.get(i).hasSameBands(effect)) return effects.get(i);
        }
        return null;
    }

    /** Sets one band (-1..1) of the current effect and plays it. */
    public void setBandLevel(int band, float value) {
        current.setBand(band, value);
        applyAll();
    }

    // ---- volume and boost ----

    private float readStreamVolume() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }

    /** The media volume (0..1): the last value set while the stream still stands at it. */
    public float getVolume() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int index = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume >= 0 && Math.round(volume * max) == index) return volume;
        return readStreamVolume();
    }

    /** The volume the stream had when the manager started. */
    public float getDefaultVolume() {
        return defaultVolume;
    }

    /** Sets the media volume (0..1); source tells the screens which control did it. */
    public void setVolume(float value, int source, boolean showUi) {
        volume = Math.max(0f, Math.min(1f, value));
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        IndexUtils.lastChangeTime = SystemClock.elapsedRealtime();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * max),
                showUi ? AudioManager.FLAG_SHOW_UI : 0);
        postVolume(volume, source);
    }

    /** Tells the screens and the floating ball of the volume and boost as they now stand. */
    private void postVolume(float volume, int source) {
        MainThreadDispatcher.getInstance().dispatch(VolumeChangedEvent.create(volume, boost, source));
        FloatingBallDisplay.getInstance().updateProgress(volume, boost, source);
    }

    /** Remembers the volume and silences the stream. */
    public void mute(float volume, int source) {
        setLastVolume(volume);
        setVolume(0f, source, false);
    }

    /** The volume before the last mute or preset, to come back to. */
    public float getLastVolume() {
        return lastVolume;
    }

    public void setLastVolume(float lastVolume) {
        this.lastVolume = lastVolume;
        store.putFloat("last_volume", lastVolume);
    }

    /** Posts the stream volume as it is now (after a headset or volume key change). */
    public void refreshVolume(int source) {
        volume = -1;
        postVolume(getVolume(), source);
    }

    /** The boost (0..1) LoudnessEnhancer adds on top of the volume. */
    public float getBoost() {
        return boost;
    }

    public void setBoost(float value, boolean enable, int source) {
        boost = Math.max(0f, Math.min(1f, value));
        boostMode = enable;
        applyAll();
        store.putFloat("boost", boost);
        store.putBoolean("boost_mode", boostMode);
        postVolume(getVolume(), source);
    }

    /** Whether the boost is switched on. */
    public boolean isBoostMode() {
        return boostMode;
    }

    public void setBoostEnabled(boolean enable) {
        boostMode = enable;
        applyAll();
        store.putBoolean("boost_mode", boostMode);
    }

    // ---- visualizer, display, listeners ----

    public boolean isVisualizerEnabled() {
        return visualizerEnabled;
    }

    /** Switches the spectrum capture; it runs only with the record permission. */
    public void setVisualizerEnabled(boolean enabled, boolean notify) {
        visualizerEnabled = enabled;
        store.putBoolean("visualizer", enabled);
        if (enabled && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            visualizer.start();
        } else {
            visualizer.stop();
        }
        if (notify) {
            MainThreadDispatcher.getInstance().dispatch(VisualizerStateEvent.create(enabled));
            MainThreadDispatcher.getInstance().dispatch(new StateChangedEvent(FLAG_VISUALIZER));
        }
    }

    /** The main screen's display mode (0 or 1), kept in the app preferences. */
    public void setDisplayMode(int displayMode) {
        AppPreferences.getInstance().putInt("display_mode", displayMode);
        MainThreadDispatcher.getInstance().dispatch(StateChangedEvent.current());
    }

    /** 0 while the main screen has the focus. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    @Subscribe
    public void onMusicInfoChanged(MusicInfoEvent event) {
        musicInfo = event.getInfo();
    }

    /** Registers a screen for the bus events, the spectrum and the visualizer data. */
    public void addListener(Object listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        MainThreadDispatcher.getInstance().register(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
        MainThreadDispatcher.getInstance().unregister(listener);
    }

    /** Hands the visualizer's spectrum to the listeners that take it directly. */
    @Subscribe
    public void onVisualizerData(VisualizerDataEvent event) {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof AudioVisualizer.DataListener) {
                ((AudioVisualizer.DataListener) listener).onSpectrumUpdate(event);
            }
            if (listener instanceof EffectEvents.EffectListener) {
                ((EffectEvents.EffectListener) listener).onSpectrumChanged(new PresetEvent(event.getData()));
            }
        }
    }
}
