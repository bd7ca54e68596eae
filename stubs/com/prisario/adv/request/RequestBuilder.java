package com.prisario.adv.request;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the ad library's request side: no ad unit ids are configured here, so no group is
 * available and no ad is ever requested.
 */
public class RequestBuilder {

    private static final Map<String, AdmobIdGroup> ID_GROUPS = Collections.emptyMap();

    public static boolean isGroupAvailable(String groupName, String key) {
        return ID_GROUPS.containsKey(groupName);
    }

    public static Map<String, AdmobIdGroup> getIdGroups() {
        return ID_GROUPS;
    }
}
