package com.prisario.adv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import listener.OnViewSizeChangeListener;

/**
 * Stand-in for the ad library's banner slot: no ad network, so no banner is ever loaded and the
 * slot stays empty. Size changes still reach the listener, as the screen lays out around it.
 */
public class BannerAdsContainer extends FrameLayout {

    private OnViewSizeChangeListener sizeChangeListener;

    public BannerAdsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onViewSizeChanged(w, h);
        }
    }
}
