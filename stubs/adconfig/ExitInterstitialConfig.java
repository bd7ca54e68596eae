package adconfig;

/**
 * Stand-in for the ad SDK's exit interstitial config: its groups and whether it is on.
 */
public class ExitInterstitialConfig extends AdGroupConfig {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addGroup(String groupName, boolean preload) {
        if (!getGroups().contains(groupName)) {
            getGroups().add(groupName);
        }
    }
}
