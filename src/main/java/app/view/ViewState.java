/*
 * Declares operations for a stateful view. The animate and reset overloads take a delay, a flag,
 * an int lock or a callback. Getters report duration, delay, start and end times and state flags,
 * and setters handle highlight and selection. Only animate(StateListener) returns a value, a
 * boolean. Four nested interfaces define callback shapes.
 */
package app.view;

import palette.Palette;
import state.StateListener;

public interface ViewState {

   void animate();

   void animate(long delay);

   void animate(Listener listener);

   void animate(IntPairCallback callback);

   void animate(BooleanCallback callback);

   void animate(boolean state);

   void animate(boolean state, int lock);

   boolean animate(StateListener listener);

   void reset();

   void reset(long delay);

   void reset(StateListener listener);

   void reset(boolean state);

   /**
    * Returns an ItemView, the interface declared alongside this one, despite the getter's name.
    */
   ItemView getTheme();

   long getDuration();

   long getDelay();

   boolean isExpanded();

   void setDelayed(boolean delay);

   Palette getPalette();

   int getOrientation();

   boolean isVisibleState();

   boolean isEnabledState();

   void setSelected(boolean selected);

   int getStyleIndex();

   long getStartTime();

   long getEndTime();

   boolean isFocused();

   boolean isPressed();

   void setHighlight(long time);

   void setHighlight(boolean highlight);

   void clearHighlight();

   void clearSelection();

   public interface Callbacks {
      void onStart();

      void onPause();

      void onProgress(long elapsed, long remaining);

      void onResume();

      void onStop();
   }

   /**
    * Passed to animate(Listener). BooleanCallback and IntPairCallback each have their own animate
    * overload as well.
    */
   public interface Listener {
      void onBegin();

      void onChange(long percent, long elapsed);

      void onFrame(long percent, int elapsed);

      void onFinish(long remaining, int isDone);
   }

   public interface BooleanCallback {
      void animate(boolean remaining);
   }

   public interface IntPairCallback {
      void animate(int elapsed, int remaining);
   }
}
