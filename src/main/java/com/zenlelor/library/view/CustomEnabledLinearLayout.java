/*
 * A LinearLayout that watches each touch gesture passing through it and, while disabled, asks a
 * tips listener to show its tips when the gesture ends as a vertical scroll or a near-still tap.
 * It never consumes or blocks events itself: every event goes on to the normal LinearLayout
 * dispatch.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import tips.TipsListener;

public class CustomEnabledLinearLayout extends LinearLayout {

    private float downY;
    private float downX;
    private int touchSlop = 50;

    private boolean scrolling = false;

    private TipsListener enableTipsListener;

    public void setShowEnableTips(TipsListener tipsListener) {
        this.enableTipsListener = tipsListener;
    }

    public CustomEnabledLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEnabledLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces the default of 50 with the platform's scaled touch slop.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    scrolling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    // Reflects the latest move only: it is true when motion is mostly vertical and
                    // past the slop, and a later sideways move clears it.
                    scrolling = (dy > dx && dy > touchSlop);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!isEnabled()) {
                        // A tap counts when the finger ends within 10 px of the down point on both
                        // axes.
                        if (enableTipsListener != null && (scrolling ||
                                (Math.abs(ev.getX() - downX) < 10 && Math.abs(ev.getY() - downY) < 10))) {
                            // 纵向滚动或几乎没有移动时，显示提示
                            enableTipsListener.showTips();
                        }
                        // 不拦截，让事件继续分发
                    }
                    break;
            }
        } catch (IllegalArgumentException e) {

        }
        // Reached whether or not an IllegalArgumentException was caught above, so dispatch always
        // continues.
        return super.dispatchTouchEvent(ev);
    }
}
