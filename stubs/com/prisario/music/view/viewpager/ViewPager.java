/*
 * Wraps each listener in an androidx listener that forwards every call and passes onPageSelected
 * whether a drag began since the last idle state.
 */
package com.prisario.music.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the maker's pager: androidx's ViewPager whose page-change listener hears a page
 * selection as onPageSelected(position, fromUser), fromUser being true when the user's drag led
 * to it.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position, boolean fromUser);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangeListener(final OnPageChangeListener listener) {
        super.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            private boolean dragging;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position, dragging);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    dragging = true;
                } else if (state == SCROLL_STATE_IDLE) {
                    dragging = false;
                }
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
