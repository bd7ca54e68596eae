/*
 * Routes SingleSelectGroup's two hooks to one listener: interceptSelect asks onGroupSelect, and
 * onItemSelected reports the tapped shape through onShapeSelected.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenlelor.library.view.select.SingleSelectGroup;

/**
 * The edge-lighting shape row: a SingleSelectGroup that tells its listener which shape was tapped.
 */
public class EqualizerSingleGroup2 extends SingleSelectGroup {

    public interface OnSingleSelectListener {
        void onShapeSelected(View view, int position);

        boolean onGroupSelect(EqualizerSingleGroup2 group, int index);
    }

    private OnSingleSelectListener listener;

    public EqualizerSingleGroup2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleSelectListener(OnSingleSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean interceptSelect(View view, int index) {
        // The listener's answer is returned as the intercept result. With no listener, the result
        // is false.
        return listener != null && listener.onGroupSelect(this, index);
    }

    @Override
    protected void onItemSelected(View view, int index) {
        if (listener != null) {
            // The base class's index is passed on as the shape position; with no listener, a
            // selection goes unreported.
            listener.onShapeSelected(view, index);
        }
    }
}
