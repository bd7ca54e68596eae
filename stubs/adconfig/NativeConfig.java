package adconfig;

/**
 * Stand-in for the ad SDK's Native ad config.
 */
public class NativeConfig extends AdGroupConfig {
}
