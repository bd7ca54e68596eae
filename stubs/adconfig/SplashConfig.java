package adconfig;

/**
 * Stand-in for the ad SDK's Splash ad config.
 */
public class SplashConfig extends AdGroupConfig {
}
