package plan;

import android.view.View;

/**
 * Asked when a plan is tapped; false keeps the old selection.
 */
public interface SelectionListener {
    boolean onSelected(View target, int position);
}
