/*
 * Turns a LinearLayout into a single-choice group. After inflation it walks its descendants,
 * registers each tagged or text item as a click target, and keeps one item id as the selected one.
 * A click first asks the listener's onGroupSelect, which can block the change by returning true.
 * Otherwise every item's selected flag is reset from the clicked id, and onRunModeSelected reports
 * the item's index in collection order. setSelectId changes the selection from code without
 * calling the listener.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlelor.library.view.select.IdentifiableView;

import java.util.ArrayList;
import java.util.List;

public class EqualizerSingleIdGroup extends LinearLayout implements View.OnClickListener {

    public interface OnSingleSelectListener {
        void onRunModeSelected(View view, int position);

        /**
         * Runs before any state changes; returning true leaves the selection untouched and also
         * suppresses onRunModeSelected.
         */
        boolean onGroupSelect(EqualizerSingleIdGroup group, int id);
    }

    private final List<View> childViews = new ArrayList<>();
    private int selectedId = -1;
    private OnSingleSelectListener listener;


    public EqualizerSingleIdGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        // Clicking the item that is already selected does nothing, so listeners are not told about
        // a repeated choice.
        if(view.isSelected()) {
            return;
        }

        // An item that is not an IdentifiableView resolves to -1, so choosing it clears the flag
        // on every identifiable item.
        int id = getItemIdOf(view);
        if (listener != null && listener.onGroupSelect(this, id)) {
            return;
        }
        View child;
        for (int i = 0; i < childViews.size(); i++) {
            child = childViews.get(i);
            if(child instanceof IdentifiableView) {
                // Only IdentifiableView items have their selected flag set here; other collected
                // items keep whatever state they had.
                child.setSelected(id == ((IdentifiableView) child).getItemId());
            }
        }
        selectedId = id;
        if (listener != null) {
            // The position is the index in childViews, which is the depth-first collection order,
            // not the index among direct children.
            listener.onRunModeSelected(view, childViews.indexOf(view));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Clearing first keeps the list free of duplicates if collection runs again.
        childViews.clear();
        collectSelectItems(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < childViews.size(); i++) {
            childViews.get(i).setEnabled(enabled);
        }
    }

    public void setOnSingleSelectListener(OnSingleSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sets every item's selected state again from the current id.
     */
    public void refreshSelection() {
        View child;
        for (int i = 0; i < childViews.size(); i++) {
            child = childViews.get(i);
            if (child instanceof IdentifiableView) {
                child.setSelected(selectedId == ((IdentifiableView) child).getItemId());
            }
        }
    }

    public void setSelectId(int id) {
        // An equal id returns early; neither path notifies the listener.
        if (selectedId == id) {
            return;
        }

        selectedId = id;
        refreshSelection();
    }


    private void collectSelectItems(ViewGroup parent) {
        View child;
        for (int i = 0; i < parent.getChildCount(); i++) {
            child = parent.getChildAt(i);
            // The tag test comes first, so a tagged ViewGroup becomes one item and its children
            // are not searched; untagged containers are searched recursively.
            if ("SelectItem".equals(child.getTag())) {
                child.setOnClickListener(this);
                childViews.add(child);
            } else if (child instanceof TextView) {
                child.setOnClickListener(this);
                childViews.add(child);
            } else if (child instanceof ViewGroup) {
                collectSelectItems((ViewGroup) child);
            }
        }
    }

    private int getItemIdOf(View child) {
        for (int i = 0; i < childViews.size(); i++) {
            // Matches by identity, so only views registered by collectSelectItems can yield an id.
            if ((childViews.get(i)) == child) {
                return child instanceof IdentifiableView ? ((IdentifiableView) child).getItemId() : -1;
            }
        }

        return -1;
    }

}
