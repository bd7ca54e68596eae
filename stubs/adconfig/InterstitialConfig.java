package adconfig;

/**
 * Stand-in for the ad SDK's Interstitial ad config.
 */
public class InterstitialConfig extends AdGroupConfig {
}
