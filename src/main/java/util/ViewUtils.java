package util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Small operations on views and view trees.
 */
public class ViewUtils {

    /** Decides whether a view is left out of a tree-wide change (true = leave it). */
    public interface Interceptor<T> {
        boolean intercept(T view);
    }

    /** Enables or disables the view and all its descendants, except those the interceptor keeps. */
    public static void setViewEnabled(View view, boolean enabled, Interceptor<View> interceptor) {
        if (view == null || (interceptor != null && interceptor.intercept(view))) return;
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewEnabled(group.getChildAt(i), enabled, interceptor);
            }
        }
    }

    /**
     * Selects or deselects the view and all its descendants, except descendants the interceptor
     * keeps; the view passed in always takes the state (a list row passes its own view).
     */
    public static void setSelected(View view, boolean selected, Interceptor<View> interceptor) {
        if (view == null) return;
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (interceptor == null || !interceptor.intercept(child)) setSelected(child, selected, interceptor);
            }
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) view.setBackground(drawable);
    }

    public static void setVisible(View view, boolean visible) {
        setGone(view, !visible);
    }

    public static void setGone(View view, boolean gone) {
        if (view != null) view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs the task once the view is attached to a window (at once if it already is). */
    public static void runWhenAttached(View view, Runnable task) {
        if (view.isAttachedToWindow()) {
            task.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Runs the task once the view has been laid out (at once if it already has). */
    public static void runWhenLaidOut(View view, Runnable task) {
        if (view.isLaidOut()) {
            task.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                task.run();
            }
        });
    }

    /** The view with the given id inside root. */
    public static View resolveView(View root, int id) {
        return root.findViewById(id);
    }
}
