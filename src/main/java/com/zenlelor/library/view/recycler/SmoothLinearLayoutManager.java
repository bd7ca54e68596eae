/*
 * Scrolls a list to position 0 in a fixed time by first jumping to the last item and then
 * smooth-scrolling back from there.
 */
package com.zenlelor.library.view.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void smoothScrollToTop(final RecyclerView recyclerView) {
        // The jump makes every call start from the same far end, so the visible travel does not
        // depend on where the list was.
        scrollToPositionWithOffset(getItemCount() - 1, 0);
        // Posting lets the layout pass for the jump run before the smooth scroll is started.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.SmoothScroller fastScroller = new FixedDurationSmoothScroller(recyclerView.getContext());
                fastScroller.setTargetPosition(0);
                startSmoothScroll(fastScroller);
            }
        });
    }

    private static class FixedDurationSmoothScroller extends LinearSmoothScroller {
        public FixedDurationSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // The scroller uses the returned time in milliseconds for each scroll step, whatever
            // distance dx it is given.
            return 1000;//固定为1秒
        }
    }
}
