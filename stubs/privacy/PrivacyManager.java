package privacy;

/**
 * Stand-in for the ad SDK's consent flow: no consent form is shown without an ad network.
 */
public class PrivacyManager {

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
