package adconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's per-kind config: the ad groups of one kind of ad.
 */
public class AdGroupConfig {

    private final List<String> groups = new ArrayList<>();

    public List<String> getGroups() {
        return groups;
    }
}
