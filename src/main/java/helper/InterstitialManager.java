package helper;

import android.app.Activity;

import adlistener.AdShowListener;
import adv.manager.AdvManager;

/**
 * Full-screen ads between screens. Each call shows an ad of its group when one is ready, then
 * goes on with what the caller gave; with no ad ready it goes on at once.
 */
public class InterstitialManager {

    private static final String GROUP_APP_OPEN = "ADMOB_APP_OPEN";
    private static final String GROUP_MAIN = "ADMOB_INTERSTITIAL_MAIN";
    private static final String GROUP_EXIT = "ADMOB_INTERSTITIAL_EXIT";

    /** Set while the app opens one of its own screens, so coming back shows no resume ad. */
    private static boolean suppressed;

    public static void showAdThen(Activity activity, Runnable next) {
        show(activity, GROUP_MAIN, next);
    }

    public static void showPageAd(Activity activity, Runnable next) {
        show(activity, GROUP_MAIN, next);
    }

    public static void showFirstLaunchAd(Activity activity) {
        show(activity, GROUP_APP_OPEN, null);
    }

    /** The exit ad is skipped once AdvManager.disableExitInterstitial has turned it off. */
    public static void showExitAdThen(Activity activity, Runnable next) {
        AdvManager manager = AdvManager.get();
        if (manager.isConfigured() && !manager.getAdvConfigure().isExitInterstitialEnabled()) {
            run(next);
            return;
        }
        show(activity, GROUP_EXIT, next);
    }

    public static void onResumed(Activity activity) {
        if (suppressed) {
            suppressed = false;
            return;
        }
        show(activity, GROUP_APP_OPEN, null);
    }

    public static void setSuppressed(boolean suppressed) {
        InterstitialManager.suppressed = suppressed;
    }

    private static void show(Activity activity, String group, final Runnable next) {
        AdvManager manager = AdvManager.get();
        if (manager.isAdEnabled() && manager.isAdReady(group)) {
            manager.showAd(activity, new AdShowListener() {
                @Override
                public void onAdClosed() {
                    run(next);
                }
            });
        } else {
            run(next);
        }
    }

    private static void run(Runnable next) {
        if (next != null) {
            next.run();
        }
    }
}
