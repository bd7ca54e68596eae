package adloader;

import com.prisario.adv.NativeAdsContainer;

/**
 * Stand-in for the ad SDK's native loader: it has no network, so its container stays empty.
 */
public class NativeAdLoader extends AdLoader {

    private NativeAdsContainer container;

    public void setContainer(NativeAdsContainer container) {
        this.container = container;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void load() {
    }

    @Override
    public boolean isLoaded() {
        return false;
    }
}
