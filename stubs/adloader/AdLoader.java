package adloader;

/**
 * Stand-in for the ad SDK's loader of one ad kind (types 4 and 8 are native).
 */
public abstract class AdLoader {

    public abstract int getType();

    public abstract void load();

    public abstract boolean isLoaded();
}
