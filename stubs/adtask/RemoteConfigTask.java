package adtask;

import adconfig.AdSettings;

/**
 * Stand-in for the ad SDK's remote config fetch: there is no config server, so nothing changes.
 */
public class RemoteConfigTask implements Runnable {

    private final AdSettings.UpdateConfig updateConfig;

    public RemoteConfigTask(AdSettings.UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
    }

    @Override
    public void run() {
    }
}
