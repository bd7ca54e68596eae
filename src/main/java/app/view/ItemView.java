/*
 * Declares what an item view offers: binding an object with a weak reference and an enabled flag,
 * resetting, checking, recycling and setting its background.
 */
package app.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import base.BaseView;

public interface ItemView extends BaseView {
   void bind(Object object, WeakReference views, boolean enabled);

   void reset();

   void setChecked(boolean checked);

   View getView();

   void recycle();

   void setBackground(Drawable bg);

}
