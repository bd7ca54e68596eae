package adconfig;

/**
 * Stand-in for the ad SDK's Rewarded ad config.
 */
public class RewardedConfig extends AdGroupConfig {
}
