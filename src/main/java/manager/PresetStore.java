package manager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.prisario.equalizer.entity.Effect;

import prefs.BasePreferences;

/**
 * Keeps the sound state across restarts: the user's presets and their order, the selected effect
 * and its bands, the on/off states and the bass, virtualizer, boost and visualizer values.
 */
public class PresetStore extends BasePreferences {
    private static PresetStore instance;

    private PresetStore() {
        super("effect_prefs");
    }

    public static PresetStore getInstance() {
        if (instance == null) {
            instance = new PresetStore();
        }
        return instance;
    }

    /** Whether the bass and virtualizer knobs work while the equalizer is off. */
    public static boolean isKnobAlwaysEnabled() {
        return getInstance().getBoolean("knob_always_enabled", false);
    }

    public static void setKnobAlwaysEnabled(boolean enabled) {
        getInstance().putBoolean("knob_always_enabled", enabled);
    }

    /** Records which effect is current and its type (1 once its bands were edited by hand). */
    public static void setCurrentEffect(int id, int type) {
        getInstance().putInt("current_id", id);
        getInstance().putInt("current_type", type);
    }

    /** The id of the current effect, or -1 when none was stored yet. */
    public int getCurrentId() {
        return getInt("current_id", -1);
    }

    /** The stored list, in order, or null when none was stored yet. */
    public List<Effect> loadEffects() {
        String json = getString("effects", null);
        if (json == null) return null;
        List<Effect> effects = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                effects.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            return null;
        }
        return effects;
    }

    public void saveEffects(List<Effect> effects) {
        JSONArray array = new JSONArray();
        for (Effect effect : effects) {
            array.put(toJson(effect));
        }
        putString("effects", array.toString());
    }

    private static JSONObject toJson(Effect effect) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", effect.getId());
            object.put("type", effect.getType());
            object.put("name", effect.getName());
            object.put("custom", effect.isCustom());
            JSONArray bands = new JSONArray();
            for (float band : effect.getBands()) {
                bands.put(band);
            }
            object.put("bands", bands);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    /** Resources are not stored (their ids change between builds): the manager fills them in. */
    private static Effect fromJson(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("bands");
        float[] bands = new float[array.length()];
        for (int i = 0; i < bands.length; i++) {
            bands[i] = (float) array.getDouble(i);
        }
        return new Effect(object.getInt("id"), object.getInt("type"), object.optString("name", null),
                0, 0, object.getBoolean("custom"), bands);
    }
}
