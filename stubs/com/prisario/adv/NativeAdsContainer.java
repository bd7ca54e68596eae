package com.prisario.adv;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad library's native ad slot: it keeps its group and layout, and stays empty
 * since no native ad is ever loaded.
 */
public class NativeAdsContainer extends FrameLayout {

    private String groupName;
    private int inflateLayoutId;

    public NativeAdsContainer(Context context) {
        super(context);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInflateLayoutId(int inflateLayoutId) {
        this.inflateLayoutId = inflateLayoutId;
    }
}
