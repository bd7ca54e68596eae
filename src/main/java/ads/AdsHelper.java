package ads;

import android.app.Activity;
import android.os.Bundle;

import adv.manager.AdvManager;

/**
 * Starts the ad manager from the main screen; a repeat call for the same application does nothing.
 */
public class AdsHelper {

    private static final AdsHelper INSTANCE = new AdsHelper();

    public static AdsHelper getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, Bundle savedInstanceState) {
        AdvManager.get().init(activity, null);
    }
}
