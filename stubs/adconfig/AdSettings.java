/*
 * Holds the ad settings in static fields. Any getter first calls ensureInit, which creates all
 * four settings objects together. Those objects answer with fixed values: not muted, preload on,
 * ads may be requested, no update needed and no activity class. The setters only store the configs
 * they are handed.
 */
package adconfig;

import android.content.Context;

/**
 * Stand-in for the ad SDK's settings: the configs AdvManager hands over and the defaults of a
 * build with no ad network (no consent form, no remote config, no ad page, no test device).
 */
public class AdSettings {

    private static Options options;
    private static DisplaySettings displaySettings;
    private static UpdateConfig updateConfig;
    private static ActivitySettings activitySettings;
    private static boolean mobileAdsReady;
    private static boolean adEnabled = true;

    private static ExitInterstitialConfig exitInterstitialConfig;
    private static BannerConfig bannerConfig;
    private static InterstitialConfig interstitialConfig;
    private static NativeConfig nativeConfig;
    private static SplashConfig splashConfig;
    private static NativeBannerConfig nativeBannerConfig;
    private static RewardedConfig rewardedConfig;

    public static class Options {
        public boolean isMuted() {
            return false;
        }

        public String getMaxAdContentRating() {
            return null;
        }

        public boolean isPreloadEnabled() {
            return true;
        }

        public boolean isPrivacyEnabled() {
            return false;
        }
    }

    public static class DisplaySettings {
        private boolean visible = true;

        public boolean canRequestAds() {
            return true;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public static class UpdateConfig {
        public boolean needsUpdate() {
            return false;
        }
    }

    public static class ActivitySettings {
        public Class getActivityClass() {
            return null;
        }
    }

    public static synchronized void ensureInit() {
        if (options == null) {
            options = new Options();
            displaySettings = new DisplaySettings();
            updateConfig = new UpdateConfig();
            activitySettings = new ActivitySettings();
        }
    }

    public static Options getOptions() {
        ensureInit();
        return options;
    }

    public static DisplaySettings getDisplaySettings() {
        ensureInit();
        return displaySettings;
    }

    public static UpdateConfig getUpdateConfig() {
        ensureInit();
        return updateConfig;
    }

    public static ActivitySettings getActivitySettings() {
        ensureInit();
        return activitySettings;
    }

    public static String getTestDeviceId(Context context) {
        return null;
    }

    public static void setMobileAdsReady(boolean ready) {
        mobileAdsReady = ready;
    }

    public static boolean isMobileAdsReady() {
        return mobileAdsReady;
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    public static void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public static void setExitInterstitialConfig(ExitInterstitialConfig config) {
        exitInterstitialConfig = config;
    }

    public static void setBannerConfig(BannerConfig config) {
        bannerConfig = config;
    }

    public static void setInterstitialConfig(InterstitialConfig config) {
        interstitialConfig = config;
    }

    public static void setNativeConfig(NativeConfig config) {
        nativeConfig = config;
    }

    public static void setSplashConfig(SplashConfig config) {
        splashConfig = config;
    }

    public static void setNativeBannerConfig(NativeBannerConfig config) {
        nativeBannerConfig = config;
    }

    public static void setRewardedConfig(RewardedConfig config) {
        rewardedConfig = config;
    }
}
