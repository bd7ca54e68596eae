package listener;

/**
 * Stand-in for the ad library's size callback of its banner slot (BannerAdsContainer).
 */
public interface OnViewSizeChangeListener {
    void onViewSizeChanged(int width, int height);
}
