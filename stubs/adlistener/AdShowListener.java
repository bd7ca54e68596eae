package adlistener;

/**
 * Stand-in for the ad SDK's show callback: told when the ad is gone, or when there was none.
 */
public interface AdShowListener {
    void onAdClosed();
}
