package adlistener;

import adcache.AdCache;

/**
 * Stand-in for the ad SDK's load callback: attached to the cache for one group.
 */
public interface AdLoadListener {
    void attach(AdCache adCache, String groupName);
}
