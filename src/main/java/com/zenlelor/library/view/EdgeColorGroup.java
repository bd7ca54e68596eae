/*
 * Rebuilds its children from EdgeManager's colour list each time refreshColors runs. Each colour
 * gets one oval swatch, 24 dp square with a quarter-size margin, dimmed to 40% alpha while colours
 * are disabled. setColorEnabled changes the alpha of the swatches already shown, and later
 * refreshes also use the flag.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import edge.EdgeManager;

/** A row of swatches of the colours the edge light shows. */
public class EdgeColorGroup extends LinearLayout {
    private boolean colorEnabled = true;

    public EdgeColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        refreshColors(false);
    }

    /** Shows the current colours again; with fade, the new swatches fade in. */
    public void refreshColors(boolean fade) {
        // Old swatches are removed first, so a refresh replaces the row instead of extending it.
        // In the layout editor the row stays empty.
        removeAllViews();
        if (isInEditMode()) {
            return;
        }
        // At density 2 this gives 48 px swatches with a 12 px margin on every side.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        int margin = size / 4;
        for (int color : EdgeManager.getInstance().getColors()) {
            View swatch = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
            swatch.setBackground(drawable);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(swatch, params);
            swatch.setAlpha(colorEnabled ? 1f : 0.4f);
            if (fade) {
                // With fade, alpha starts at 0 and animates over 200 ms to the same target a
                // refresh without fade would set.
                swatch.setAlpha(0f);
                swatch.animate().alpha(colorEnabled ? 1f : 0.4f).setDuration(200).start();
            }
        }
    }

    public void setColorEnabled(boolean enabled) {
        colorEnabled = enabled;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(enabled ? 1f : 0.4f);
        }
    }
}
