/*
 * A process-wide registry of edge lights: each notify method copies the listener list and calls
 * the matching setter on every listener, on the calling thread, so all registered lights take the
 * same setting.
 */
package edge;

import java.util.ArrayList;
import java.util.List;

import drawable.DecorateDrawable;
import shape.ShapeConfig;

/**
 * Hands a change of the edge light's settings, made on the settings screen, to every edge light
 * that registered here.
 */
public class EdgeLightNotifier {
    /** An edge light that follows the settings. */
    public interface Listener {
        /**
         * Each setter receives the value exactly as passed to the matching notify method; nothing
         * is stored here, so a light registered later gets no earlier setting.
         */
        void setRunMode(int runMode);

        void setRunSpeed(float speed);

        void setDegreesSpeed(float speed);

        void setRotateOrientation(boolean horizontal);

        void setShape(ShapeConfig shape);

        void setDecorateDrawable(DecorateDrawable drawable);
    }

    private static final EdgeLightNotifier INSTANCE = new EdgeLightNotifier();
    /**
     * A plain ArrayList with no locking; duplicates are kept out by addListener.
     */
    private final List<Listener> listeners = new ArrayList<>();

    public static EdgeLightNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyRunModeChanged(int runMode) {
        // Iterates over a copy, so a listener that removes itself or registers another during the
        // call does not break the loop; the change takes effect from the next notify.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.setRunMode(runMode);
        }
    }

    public void notifyRunSpeedChanged(float speed) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.setRunSpeed(speed);
        }
    }

    public void notifyDegreesSpeedChanged(float speed) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.setDegreesSpeed(speed);
        }
    }

    public void notifyRotateOrientationChanged(boolean horizontal) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.setRotateOrientation(horizontal);
        }
    }

    public void notifyShapeChanged(ShapeConfig shape) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.setShape(shape);
        }
    }

    public void notifyDecorateDrawableChanged(DecorateDrawable drawable) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.setDecorateDrawable(drawable);
        }
    }
}
