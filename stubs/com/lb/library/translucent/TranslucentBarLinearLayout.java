package com.lb.library.translucent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's translucent-bar layout: a LinearLayout that, when allowed, keeps its
 * content above the navigation bar by padding its bottom with the bar's height.
 */
public class TranslucentBarLinearLayout extends LinearLayout {
    private boolean allowNavigationBarPadding = true;
    private int navigationBarHeight;

    public TranslucentBarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowNavigationBarPadding(boolean allow) {
        if (allowNavigationBarPadding != allow) {
            allowNavigationBarPadding = allow;
            applyPadding();
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        navigationBarHeight = insets.getSystemWindowInsetBottom();
        applyPadding();
        return super.onApplyWindowInsets(insets);
    }

    private void applyPadding() {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), allowNavigationBarPadding ? navigationBarHeight : 0);
    }
}
