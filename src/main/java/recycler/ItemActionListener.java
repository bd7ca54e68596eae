package recycler;

import android.view.View;

/**
 * Told when a list item is acted on: the item, its view and its position.
 */
public interface ItemActionListener {
    void onItemAction(Object target, View itemView, int position);
}
