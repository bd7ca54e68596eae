package adtrack;

import java.util.HashMap;
import java.util.Map;

import adlistener.AdLoadListener;

/**
 * Stand-in for the ad SDK's registry of load listeners by group.
 */
public class AdListenerRegistry {

    private static final AdListenerRegistry INSTANCE = new AdListenerRegistry();
    private final Map<String, AdLoadListener> listeners = new HashMap<>();

    public static AdListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String groupName, AdLoadListener listener) {
        listeners.put(groupName, listener);
    }
}
