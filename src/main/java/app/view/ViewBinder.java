/*
 * Declares one callback that pairs an ItemView holder with an Android View.
 */
package app.view;

import android.view.View;

public interface ViewBinder {
   void bind(ItemView holder, View view);
}
