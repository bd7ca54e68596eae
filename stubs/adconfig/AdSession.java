package adconfig;

/**
 * Stand-in for the ad SDK's per-session counters: how many ads this session has shown.
 */
public class AdSession {

    private static int shownCount;

    public static void reset() {
        shownCount = 0;
    }
}
