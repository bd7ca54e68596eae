/*
 * Collects the per-format ad configs that AdvManager.init hands to AdSettings. Callers change a
 * config through a configure method whose callback receives the held config object as an Object
 * and changes it in place. Until AdvManager.init calls markConfigured, those changes stay in the
 * held objects and reach AdSettings only in init's bulk push. After that, each configure call
 * pushes its config to AdSettings at once. The group getters return the lists from getGroups on
 * the held configs.
 */
package adv.manager;

import java.util.List;

import adconfig.AdSettings;
import adconfig.BannerConfig;
import adconfig.ExitInterstitialConfig;
import adconfig.InterstitialConfig;
import adconfig.NativeBannerConfig;
import adconfig.NativeConfig;
import adconfig.RewardedConfig;
import adconfig.SplashConfig;

import util.Functions;

public class AdvConfigure {
    /**
     * Set once by markConfigured and never cleared; it decides whether configure calls push to
     * AdSettings right away.
     */
    private boolean configured;
    private final ExitInterstitialConfig exitInterstitial = new ExitInterstitialConfig();
    private final BannerConfig bannerAd = new BannerConfig();
    private final InterstitialConfig interstitialAd = new InterstitialConfig();
    private final NativeConfig nativeAd = new NativeConfig();
    private final RewardedConfig rewardedAd = new RewardedConfig();
    private final SplashConfig splashAd = new SplashConfig();
    private final NativeBannerConfig nativeBannerAd = new NativeBannerConfig();

    /**
     * Calls addGroup with ADMOB_INTERSTITIAL_EXIT and false on the exit interstitial config, so
     * every instance starts with that call applied, including the default one init builds for a
     * null argument.
     */
    public AdvConfigure() {
        this.exitInterstitial.addGroup("ADMOB_INTERSTITIAL_EXIT", false);
    }

    void markConfigured() {
        this.configured = true;
    }

    /**
     * Runs the callback first and pushes afterwards, so AdSettings gets the config with the
     * callback's changes. The callback must cast its Object argument to InterstitialConfig; the
     * other configure methods follow the same pattern with their own types.
     */
    public AdvConfigure configureInterstitial(Functions.Callback configurer) {
        configurer.call(this.interstitialAd);
        if (this.configured) {
            AdSettings.setInterstitialConfig(this.interstitialAd);
        }
        return this;
    }

    public AdvConfigure configureExitInterstitial(Functions.Callback configurer) {
        configurer.call(this.exitInterstitial);
        if (this.configured) {
            AdSettings.setExitInterstitialConfig(this.exitInterstitial);
        }
        return this;
    }

    public AdvConfigure configureNative(Functions.Callback configurer) {
        configurer.call(this.nativeAd);
        if (this.configured) {
            AdSettings.setNativeConfig(this.nativeAd);
        }
        return this;
    }

    public AdvConfigure configureBanner(Functions.Callback configurer) {
        configurer.call(this.bannerAd);
        if (this.configured) {
            AdSettings.setBannerConfig(this.bannerAd);
        }
        return this;
    }

    /**
     * Only interstitial, exit interstitial, native and banner have configure methods; rewarded,
     * splash and native-banner configs reach AdSettings only in AdvManager.init, in whatever state
     * they are in then.
     */
    RewardedConfig getRewardedConfig() {
        return this.rewardedAd;
    }

    InterstitialConfig getInterstitialConfig() {
        return this.interstitialAd;
    }

    public List getInterstitialGroups() {
        return this.interstitialAd.getGroups();
    }

    public List getRewardedGroups() {
        return this.rewardedAd.getGroups();
    }

    ExitInterstitialConfig getExitInterstitialConfig() {
        return this.exitInterstitial;
    }

    public List getExitInterstitialGroups() {
        return this.exitInterstitial.getGroups();
    }

    NativeBannerConfig getNativeBannerConfig() {
        return this.nativeBannerAd;
    }

    public List getNativeBannerGroups() {
        return this.nativeBannerAd.getGroups();
    }

    NativeConfig getNativeConfig() {
        return this.nativeAd;
    }

    public List getNativeGroups() {
        return this.nativeAd.getGroups();
    }

    BannerConfig getBannerConfig() {
        return this.bannerAd;
    }

    public List getBannerGroups() {
        return this.bannerAd.getGroups();
    }

    SplashConfig getSplashConfig() {
        return this.splashAd;
    }

    public boolean isExitInterstitialEnabled() {
        return this.exitInterstitial.isEnabled();
    }
}
