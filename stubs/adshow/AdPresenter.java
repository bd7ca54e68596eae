package adshow;

import android.app.Activity;

import adlistener.AdShowListener;

/**
 * Stand-in for the ad SDK's full-screen presenter: there is never an ad to show, so the listener
 * hears at once that none is on screen.
 */
public class AdPresenter {

    public static void show(Activity activity, AdShowListener listener) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
