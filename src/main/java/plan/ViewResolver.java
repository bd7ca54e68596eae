package plan;

import android.view.View;

/**
 * Finds a view by id under a root.
 */
public interface ViewResolver {
    View resolveView(View root, int id);
}
