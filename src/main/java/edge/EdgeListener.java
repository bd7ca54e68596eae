package edge;

/**
 * Told by EdgeManager, on the main thread, when the edge colours change.
 */
public interface EdgeListener {
    void onEdgeStyleChanged();

    /** The lighting was switched on or off. */
    void onEdgeEnabledChanged(boolean enabled);

    /** The colours the edge light shows now. */
    void onEdgeColorsChanged(int[] colors);

    void onEdgeEffectChanged();

    /** The stored edge list changed (added, renamed, deleted, reordered): read it again. */
    void reloadEdges();
}
