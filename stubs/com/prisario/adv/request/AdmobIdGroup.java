package com.prisario.adv.request;

/**
 * Stand-in for the ad library's unit id group: a group name's ad unit id.
 */
public class AdmobIdGroup {

    private final String id;

    public AdmobIdGroup(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
