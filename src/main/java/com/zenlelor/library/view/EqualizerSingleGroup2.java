package com.zenlelor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Single-choice group of its direct children, chosen by index.
 */
public class EqualizerSingleGroup2 extends LinearLayout implements View.OnClickListener {
    public interface OnSingleSelectListener {
        void onShapeSelected(View view, int position);

        /** Returns true to keep the selection from changing. */
        boolean onGroupSelect(EqualizerSingleGroup2 group, int select);
    }

    private OnSingleSelectListener listener;
    private int selectIndex = -1;

    public EqualizerSingleGroup2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    public void setOnSingleSelectListener(OnSingleSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
        refreshSelection();
    }

    public void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectIndex);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void onClick(View view) {
        int index = indexOfChild(view);
        if (view.isSelected() || (listener != null && listener.onGroupSelect(this, index))) {
            return;
        }
        setSelectIndex(index);
        if (listener != null) {
            listener.onShapeSelected(view, index);
        }
    }
}
