/*
 * Stores the app's user settings (theme, lighting and booster toggles, speeds, notification and
 * widget styles, locale, player choice) as typed key-value pairs through the BasePreferences
 * getters and setters, under the store name passed to the superclass constructor. One lazily
 * created instance is shared, and creating it also records an install version once, which later
 * decides whether the first-launch guide defaults on. Each getter supplies its own default when
 * its key is absent, so no setting has to be written before its first read. Keys come from string
 * literals or small private helpers that return fixed strings.
 */
package app.core;

import prefs.BasePreferences;

public class AppPreferences extends BasePreferences {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads rather than a reference they could see before its setup finished.
     */
    private static volatile AppPreferences instance;

    private AppPreferences() {
        super("equalizer_preference");
    }

    /**
     * Double-checked locking: the outer unsynchronized check keeps later calls free of the lock,
     * and the second check inside the lock stops two racing first callers from each building an
     * instance.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    // Built in a local and assigned to the field only after initInstallVersion
                    // returns, so no caller can obtain an instance whose install version has not
                    // yet been recorded.
                    AppPreferences created = new AppPreferences();
                    created.initInstallVersion();
                    instance = created;
                }
            }
        }
        return instance;
    }

    public String getTheme() {
        // Falls back to the default theme id when none is stored; setTheme stores whatever id it
        // is given, without checking it.
        return getString(themeKey(), "theme_01");
    }

    public void setTheme(String themeId) {
        putString(themeKey(), themeId);
    }

    // Installs that already stored the first-permissions flag are recorded as version 279, new ones as 280.
    private void initInstallVersion() {
        // Runs only while the key is absent, so the version is written once per store and never
        // overwritten on later starts.
        if (!contains("preference_install_version")) {
            this.putInt("preference_install_version", this.contains(this.firstPermissionsKey()) ? 279 : 280);
        }
    }

    public boolean isLegacyInstall() {
        // A missing value defaults to 280, the new-install version, so only a stored value below
        // 280 counts as legacy. Example: a store that already held the first-permissions key was
        // given 279, and 279 < 280 returns true.
        return getInt("preference_install_version", 280) < 280;
    }

    public void clearNotificationAccessTryCount() {
        // Removing the key instead of writing 0 makes getNotificationAccessTryCount fall back to
        // its default, which is also 0.
        remove("preference_notification_access_try_count");
    }

    public int getNotificationAccessTryCount() {
        return getInt("preference_notification_access_try_count", 0);
    }

    public void setNotificationAccessTryCount(int count) {
        putInt("preference_notification_access_try_count", count);
    }

    public String getLocalCountry() {
        // Returns an empty string, not null, when no country is stored; the language getter below
        // follows the same rule.
        return getString("preference_local_country", "");
    }

    public void setLocalCountry(String country) {
        putString("preference_local_country", country);
    }

    public String getLocalLanguage() {
        return getString("preference_local_language", "");
    }

    public void setLocalLanguage(String language) {
        putString("preference_local_language", language);
    }

    public boolean isUnlinkRadius() {
        return getBoolean(unlinkRadiusKey(), false);
    }

    public void setUnlinkRadius(boolean unlinkRadius) {
        putBoolean(unlinkRadiusKey(), unlinkRadius);
    }

    public boolean isAllowedApps() {
        return getBoolean(allowedAppsKey(), false);
    }

    public void setAllowedApps(boolean allowedApps) {
        putBoolean(allowedAppsKey(), allowedApps);
    }

    public boolean isFirstClickMaxVolume() {
        return getBoolean(firstClickMaxVolumeKey(), true);
    }

    public void setFirstClickMaxVolume(boolean firstClickMaxVolume) {
        putBoolean(firstClickMaxVolumeKey(), firstClickMaxVolume);
    }

    /**
     * Defaults to true until set; initInstallVersion checks only whether this key exists, not its
     * value.
     */
    public boolean isFirstPermissions() {
        return getBoolean(firstPermissionsKey(), true);
    }

    public void setFirstPermissions(boolean firstPermissions) {
        putBoolean(firstPermissionsKey(), firstPermissions);
    }

    public boolean isShowFirstLaunchGuide() {
        // The default depends on install age: legacy installs read false and new installs read
        // true, until a value is stored explicitly.
        return getBoolean(showFirstLaunchGuideKey(), !isLegacyInstall());
    }

    public void setShowFirstLaunchGuide(boolean show) {
        putBoolean(showFirstLaunchGuideKey(), show);
    }

    public boolean isUsePresetEdge() {
        return getBoolean(usePresetEdgeKey(), false);
    }

    public void setUsePresetEdge(boolean usePresetEdge) {
        putBoolean(usePresetEdgeKey(), usePresetEdge);
    }

    public int getPresetEdgePosition() {
        return getInt(presetEdgePositionKey(), 0);
    }

    public void setPresetEdgePosition(int position) {
        putInt(presetEdgePositionKey(), position);
    }

    public float getDegreesSpeed() {
        // Defaults to 0.34 when unset; the setter stores any float as given, with no range check,
        // and the run speed below does the same with a default of 0.3.
        return getFloat(degreesSpeedKey(), 0.34f);
    }

    public void setDegreesSpeed(float speed) {
        putFloat(degreesSpeedKey(), speed);
    }

    public boolean isLightingEnabled() {
        return getBoolean(lightingEnableKey(), true);
    }

    public void setLightingEnabled(boolean lightingEnable) {
        putBoolean(lightingEnableKey(), lightingEnable);
    }

    public float getRunSpeed() {
        return getFloat(runSpeedKey(), 0.3f);
    }

    public void setRunSpeed(float speed) {
        putFloat(runSpeedKey(), speed);
    }

    public int getNotifyStyle() {
        return getInt(notifyStyleKey(), 0);
    }

    public void setNotifyStyle(int notifyStyle) {
        putInt(notifyStyleKey(), notifyStyle);
    }

    public int getMainTabIndex() {
        return getInt(mainTabIndexKey(), 0);
    }

    public void setMainTabIndex(int index) {
        putInt(mainTabIndexKey(), index);
    }

    public boolean isShowRecordPermissionDialog() {
        return getBoolean(showRecordPermissionDialogKey(), true);
    }

    public void setShowRecordPermissionDialog(boolean isShow) {
        putBoolean(showRecordPermissionDialogKey(), isShow);
    }

    public int getVibrationSetting() {
        // Defaults to 1, while the other int settings in this class default to 0.
        return getInt(vibrationSettingKey(), 1);
    }

    public void setVibrationSetting(int vibration) {
        putInt(vibrationSettingKey(), vibration);
    }

    public boolean isRotateOrientation() {
        return getBoolean(rotateOrientationKey(), true);
    }

    public void setRotateOrientation(boolean rotateOrientation) {
        putBoolean(rotateOrientationKey(), rotateOrientation);
    }


    public boolean isFloatingBooster() {
        return getBoolean(floatingBoosterKey(), false);
    }

    public void setFloatingBooster(boolean floatingBooster) {
        putBoolean(floatingBoosterKey(), floatingBooster);
    }

    public boolean isFloatingEnable() {
        return getBoolean(floatingEnableKey(), false);
    }

    public void setFloatingEnable(boolean floatingEnable) {
        putBoolean(floatingEnableKey(), floatingEnable);
    }

    public boolean isBoosterMemory() {
        return getBoolean(boosterMemoryKey(), true);
    }

    public void setDordaVoWhilePlaying(boolean whilePlaying) {
        // Uses a literal key rather than a helper method, so getter and setter must keep the exact
        // same string; the getter defaults to true.
        putBoolean("preference_edge_lighting_while_playing", whilePlaying);
    }

    public boolean isDordaVoWhilePlaying() {
        return getBoolean("preference_edge_lighting_while_playing", true);
    }

    public String getLastSourceMusicPlay() {
        // Returns null when nothing is stored, so callers must handle null; getCustomMusicPlayer
        // behaves the same way.
        return getString(lastSourceMusicPlayKey(), null);
    }

    public void setLastSourceMusicPlay(String lastSourceMusicPlay) {
        putString(lastSourceMusicPlayKey(), lastSourceMusicPlay);
    }

    public void setEffectStyle(int effectStyle) {
        putInt(effectStyleKey(), effectStyle);
    }

    public int getEffectStyle() {
        return getInt(effectStyleKey(), 0);
    }

    private static String floatingBoosterKey() {
        return "preference_floating_booster";
    }

    private String floatingEnableKey() {
        return "preference_floating_enable";
    }

    private String boosterMemoryKey() {
        return "preference_booster_memory";

    }

    private String notifyStyleKey() {
        return "preference_notify_style";
    }

    private String lightingEnableKey() {
        return "preference_lighting_enable";
    }

    private String runSpeedKey() {
        return "preference_run_speed";
    }

    private String lastSourceMusicPlayKey() {
        return "preference_last_source_music_play";
    }

    private String effectStyleKey() {
        return "preference_effect_style";
    }

    private String mainTabIndexKey() {
        return "preference_main_tab_index";
    }

    private String showRecordPermissionDialogKey() {
        return "preference_show_record_permission_dialog";
    }

    private String vibrationSettingKey() {
        return "preference_vibration_setting";
    }

    private String rotateOrientationKey() {
        return "preference_rotate_orientation";
    }

    private String degreesSpeedKey() {
        return "preference_degrees_speed";
    }

    private String usePresetEdgeKey() {
        return "preference_use_preset_edge";
    }

    private String presetEdgePositionKey() {
        return "preference_preset_edge_position";
    }

    private String firstClickMaxVolumeKey() {
        return "preference_first_click_max_volume";
    }

    private String firstPermissionsKey() {
        return "preference_first_permissions";
    }

    private String showFirstLaunchGuideKey() {
        return "preference_show_first_launch_guide";
    }

    private String allowedAppsKey() {
        return "preference_allowed_apps";
    }

    private String showKeepAliveDotKey() {
        return "preference_show_keep_alive_dot";
    }

    private String unlinkRadiusKey() {
        return "preference_unlink_radius";
    }

    public boolean isShowKeepAliveDot() {
        return getBoolean(showKeepAliveDotKey(), true);
    }

    public void setShowKeepAliveDot(boolean isShow) {
        putBoolean(showKeepAliveDotKey(), isShow);
    }

    public void setCustomMusicPlayer(String customMusicPlayer) {
        putString(customMusicPlayerKey(), customMusicPlayer);
    }

    private String customMusicPlayerKey() {
        return "preference_custom_music_player";
    }

    public String getCustomMusicPlayer() {
        return getString(customMusicPlayerKey(), null);
    }

    private String themeKey() {
        // The only helper key with a "key_" prefix instead of "preference_"; values already stored
        // are read only as long as this exact string is kept.
        return "key_preference_theme";
    }

    // Title and layout modes of the older theme preview screen (ActivityTheme); 0 shows the effect toggle.
    public int getTitleMode() {
        return getInt("title_mode", 0);
    }

    public int getLayoutMode() {
        return getInt("layout_mode", 0);
    }

    /**
     * Defaults to 0 and, like the title and layout mode keys, uses an unprefixed literal key.
     */
    public int getVisualizerType() {
        return getInt("visualizer_type", 0);
    }

    public void setVisualizerType(int type) {
        putInt("visualizer_type", type);
    }
}
