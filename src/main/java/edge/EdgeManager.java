package edge;

import android.os.Handler;
import android.os.Looper;

import com.zenlelor.library.entity.EdgeEntity;

import java.util.ArrayList;
import java.util.List;

import app.core.AppPreferences;
import data.EdgeDao;

/**
 * Keeps the stored edge list and the colours the edge light shows (the stored ones, or a preset
 * while the preset edge is in use), and tells the listeners on the main thread when they change.
 */
public class EdgeManager {
    /** The preset edges, picked by AppPreferences' preset edge position. */
    private static final int[][] PRESET_COLORS = {
            {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF},
            {0xFF00E5FF, 0xFF2979FF},
            {0xFFFF9100, 0xFFFF1744},
    };
    private static volatile EdgeManager instance;

    private final List<EdgeListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<EdgeEntity> edges;

    public static EdgeManager getInstance() {
        if (instance == null) {
            synchronized (EdgeManager.class) {
                if (instance == null) {
                    instance = new EdgeManager();
                }
            }
        }
        return instance;
    }

    public void addListener(EdgeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EdgeListener listener) {
        listeners.remove(listener);
    }

    /** The stored edges in their order, read from the database on first use. */
    public synchronized List<EdgeEntity> getEdgeList() {
        if (edges == null) {
            edges = EdgeDao.getInstance().queryEdges();
        }
        return new ArrayList<>(edges);
    }

    /** Takes a reordered list (already saved) as the current one. */
    public void setEdges(List list) {
        synchronized (this) {
            edges = new ArrayList<>();
            for (Object item : list) {
                edges.add((EdgeEntity) item);
            }
        }
        notifyColorsChanged();
    }

    public int[] getPresetColors(int position) {
        return position >= 0 && position < PRESET_COLORS.length ? PRESET_COLORS[position].clone() : null;
    }

    /** The colours the edge light shows. */
    public int[] getColors() {
        if (AppPreferences.getInstance().isUsePresetEdge()) {
            int[] colors = getPresetColors(AppPreferences.getInstance().getPresetEdgePosition());
            if (colors != null) {
                return colors;
            }
        }
        List<EdgeEntity> list = getEdgeList();
        int[] colors = new int[list.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = list.get(i).getColor();
        }
        return colors;
    }

    public synchronized boolean containsName(String name) {
        for (EdgeEntity entity : getEdgeList()) {
            if (name.equals(entity.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Saves a new edge at the end of the list. Off the main thread. */
    public void addEdge(EdgeEntity entity) {
        EdgeDao.getInstance().insert(entity);
        reload();
    }

    /** Saves a changed name or colour. Off the main thread. */
    public void updateEdge(EdgeEntity entity) {
        EdgeDao.getInstance().update(entity);
        reload();
    }

    public void deleteEdge(EdgeEntity entity) {
        EdgeDao.getInstance().delete(entity);
        reload();
        notifyEdgesChanged();
    }

    /** Reads the stored list again and tells the listeners the colours. */
    public void refresh() {
        reload();
        notifyColorsChanged();
    }

    private synchronized void reload() {
        edges = EdgeDao.getInstance().queryEdges();
    }

    /** Tells the listeners that the stored list changed, and its colours. */
    public void notifyEdgesChanged() {
        runOnMain(() -> {
            for (EdgeListener listener : new ArrayList<>(listeners)) {
                listener.reloadEdges();
            }
        });
        notifyColorsChanged();
    }

    public void notifyEnabledChanged(boolean enabled) {
        runOnMain(() -> {
            for (EdgeListener listener : new ArrayList<>(listeners)) {
                listener.onEdgeEnabledChanged(enabled);
            }
        });
    }

    private void notifyColorsChanged() {
        final int[] colors = getColors();
        runOnMain(() -> {
            for (EdgeListener listener : new ArrayList<>(listeners)) {
                listener.onEdgeColorsChanged(colors);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
