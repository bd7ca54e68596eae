/*
 * A LinearLayout that makes some of its descendant views act as a single-choice group. When
 * inflation finishes, onFinishInflate walks the view tree with collectItems, keeps the views that
 * the selectType mask allows in items, and makes the group their click listener. A tap on an
 * unselected item first asks interceptSelect, then marks only that item selected, stores its index
 * and calls onItemSelected. setSelectIndex and refreshSelection set the same selected states from
 * code without calling either hook, and setEnabled passes the enabled flag to every item. Until
 * onFinishInflate has run, items is empty, so selection calls change no views.
 */
package com.zenlelor.library.view.select;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ids.Styleable;

import util.ViewUtils;

public class SingleSelectGroup extends LinearLayout implements View.OnClickListener {
    // Bit flags: 1 = image views, 2 = text views, 4 = take direct children as they are
    private int selectMask = 3;
    /**
     * -1 means no item is selected, and it is the starting value until a tap or setSelectIndex
     * changes it.
     */
    private int selectIndex = -1;
    private final List<View> items;

    public SingleSelectGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getResources().obtainAttributes(attrs, Styleable.SingleSelectGroup);
        // Falls back to the field's default of 3, so without a selectType attribute both image and
        // text views are collected.
        selectMask = typedArray.getInt(Styleable.SingleSelectGroup_selectType, selectMask);
        typedArray.recycle();
        items = new ArrayList<>();
    }

    /**
     * Fills items in depth-first child order, so an item's index is its position in that walk.
     * Example: with mask 3, a child LinearLayout holding an ImageView and a TextView, followed by
     * a TextView, gives indices 0, 1 and 2, and the nested LinearLayout is not an item. With bit 4
     * set, each direct child is added whatever its type and there is no recursion.
     */
    private void collectItems(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = viewGroup.getChildAt(i);
            if ((selectMask & 4) == 0) {
                if (view instanceof ViewGroup) {
                    collectItems((ViewGroup) view);
                    continue;
                }
                // A leaf is kept only if it is a TextView while bit 2 is set, or an ImageView
                // while bit 1 is set; every other leaf is skipped.
                if (((selectMask & 2) == 0 || !(view instanceof TextView))
                        && ((selectMask & 1) == 0 || !(view instanceof ImageView))) {
                    continue;
                }
                view.setOnClickListener(this);
            }
            items.add(view);
        }
        // This loop also runs at the end of each recursive call, so every item, including direct
        // children taken in mode 4, ends up with this group as its click listener.
        for (View item : items) {
            item.setOnClickListener(this);
        }
    }

    private int indexOfView(View view) {
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public void onClick(View view) {
        int index = indexOfView(view);
        // Tapping the item that is already selected does nothing, so onItemSelected fires only
        // when the selection actually changes.
        if (!view.isSelected()) {
            if (interceptSelect(view, index)) {
                return;
            }
            // The selected state is written to every item, which clears the old selection in the
            // same pass and leaves at most one item selected.
            for (int i = 0; i < items.size(); ++i) {
                ViewUtils.setSelected(items.get(i), index == i, null);
            }
            selectIndex = index;
            onItemSelected(view, index);
        }
    }

    /**
     * Asked before a tap changes the selection; true holds the tap back and keeps the selection.
     */
    protected boolean interceptSelect(View view, int index) {
        return false;
    }

    /**
     * Told after a tap has changed the selection; setSelectIndex does not call it.
     */
    protected void onItemSelected(View view, int index) {
    }

    /**
     * Sets every item's selected state again from the current index.
     */
    public void refreshSelection() {
        for (int i = 0; i < items.size(); ++i) {
            ViewUtils.setSelected(items.get(i), selectIndex == i, null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Clearing first keeps indices from doubling up if inflation finishes again on the same
        // instance.
        items.clear();
        collectItems(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < items.size(); ++i) {
            ViewUtils.setViewEnabled(items.get(i), enabled, null);
        }
    }

    public void setOnSingleSelectListener(OnSingleSelectListener onSingleSelectListener) {
    }

    /**
     * Returns early when the index is unchanged, so it does not reapply states; refreshSelection
     * does that. An index outside 0 to size-1 leaves every item unselected.
     */
    public void setSelectIndex(int selectIndex) {
        if (this.selectIndex != selectIndex) {
            this.selectIndex = selectIndex;
            for (int i = 0; i < items.size(); ++i) {
                ViewUtils.setSelected(items.get(i), selectIndex == i, null);
            }
        }
    }

    public interface OnSingleSelectListener {
    }
}
