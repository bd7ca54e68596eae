package adconfig;

/**
 * Stand-in for the ad SDK's NativeBanner ad config.
 */
public class NativeBannerConfig extends AdGroupConfig {
}
