package edge;

/**
 * Passes an edge change made elsewhere (a rename) on to the edge manager's listeners.
 */
public class EdgeController {
    private static final EdgeController INSTANCE = new EdgeController();

    public static EdgeController getInstance() {
        return INSTANCE;
    }

    public void notifyEdgeChanged() {
        EdgeManager.getInstance().notifyEdgesChanged();
    }
}
