/*
 * A vertical or horizontal list layout whose smooth scrolls stop with the target item centred in
 * the RecyclerView. Each smoothScrollToPosition call builds a fresh scroller that computes the
 * centring offset, and its speed comes from the shared speedScale.
 */
package com.zenlelor.library.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    /**
     * Static, so it is shared by every instance. Each pixel takes speedScale / densityDpi
     * milliseconds: at 420 dpi, 300 / 420 ≈ 0.71 ms per pixel. A larger value scrolls more slowly.
     */
    public static float speedScale = 300F;

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        // 让子项中心与容器中心对齐
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored. Example: a box from 0 to 1000 has its centre at 500, and
            // a view from 100 to 300 has its centre at 200, so the method returns 300, which moves
            // the view's centre onto 500.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
        //该方法影响滚动速度
        @Override
        protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
            return Math.abs(speedScale / displayMetrics.densityDpi);
        }
    }
}
