package pro;

/**
 * Stand-in for the billing library's pro state: whether a paid product is owned.
 */
public class ProState {

    private final boolean pro;

    ProState(boolean pro) {
        this.pro = pro;
    }

    public boolean isPro() {
        return pro;
    }
}
