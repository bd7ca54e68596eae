/*
 * Wraps one named SharedPreferences file with typed get, put, contains and remove calls. Each call
 * opens the file again through the application context held by AppContext, so AppContext.init must
 * have run before any of them. Writes use apply, so they take effect in memory at once and reach
 * disk in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import util.AppContext;

/**
 * Typed access to one SharedPreferences file, opened through the application context.
 */
public class BasePreferences {

    private final String name;

    /**
     * The name selects the file, so two instances built with the same name read and write the same
     * entries.
     */
    protected BasePreferences(String name) {
        this.name = name;
    }

    protected SharedPreferences getPreferences() {
        // Looked up on each use: the context keeps the instance, and a new application gets its own.
        return AppContext.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    /**
     * If a key holds a value of another type, the SharedPreferences getter throws
     * ClassCastException instead of returning defValue.
     */
    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return getPreferences().getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
