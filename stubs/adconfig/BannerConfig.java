package adconfig;

/**
 * Stand-in for the ad SDK's Banner ad config.
 */
public class BannerConfig extends AdGroupConfig {
}
