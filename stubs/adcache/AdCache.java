package adcache;

import java.util.HashMap;
import java.util.Map;

import adloader.AdLoader;

/**
 * Stand-in for the ad SDK's cache of loaders by group: there is no ad network, so no loader is
 * ever created and nothing is loaded.
 */
public class AdCache {

    private final Map<String, AdLoader> loaders = new HashMap<>();

    public void loadAds(boolean force) {
        // Each held loader would request here; the stand-in holds none.
        for (AdLoader loader : loaders.values()) {
            loader.load();
        }
    }

    public void clear() {
        loaders.clear();
    }

    public AdLoader getLoader(String groupName, String key) {
        return loaders.get(groupName);
    }

    public boolean isLoaded(String groupName) {
        AdLoader loader = loaders.get(groupName);
        return loader != null && loader.isLoaded();
    }
}
