/*
 * Keeps one-of-many selection over views found through ViewResolver. Each bound view gets a click
 * listener that asks the SelectionListener, when one is set, before selecting. setSelectedIndex
 * keeps selectedIndex and the views' selected flags in step.
 */
package plan;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One-of-many selection over plan views: a tap selects the tapped view (when the listener agrees)
 * and unselects the others.
 */
public class PlanSelector {

    private final ViewResolver resolver;
    private final List<View> views = new ArrayList<>();
    private SelectionListener selectionListener;
    private int selectedIndex = -1;

    public PlanSelector(ViewResolver resolver) {
        this.resolver = resolver;
    }

    public void bindViews(View container, int... ids) {
        views.clear();
        for (int id : ids) {
            View view = resolver.resolveView(container, id);
            // Read before the add, so it equals the view's index in the list: ids A, B, C get
            // positions 0, 1, 2.
            final int position = views.size();
            view.setOnClickListener(v -> {
                // With no listener every tap selects; a listener that returns false leaves the
                // selection unchanged.
                if (selectionListener == null || selectionListener.onSelected(v, position)) {
                    setSelectedIndex(position);
                }
            });
            views.add(view);
        }
    }

    public List<View> getViews() {
        return views;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** -1 selects none. */
    public void setSelectedIndex(int index) {
        // An index outside the list, such as -1 or 5, is still stored but leaves every view
        // unselected.
        selectedIndex = index;
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(i == index);
        }
    }
}
