package app.gift;

/**
 * What kind of gift to ask the app wall for, e.g. "equalizer".
 */
public class GiftQuery {

    private final String category;

    public GiftQuery(String category) {
        this.category = category;
    }
}
