/*
 * Checks two paths through the helper code with no ad ever loaded: the continuation given to
 * InterstitialManager must run exactly once per call, for the plain and the exit interstitial
 * alike, and starting a purchase must neither turn pro on nor change the purchase record. The
 * first test needs AdsHelper initialized first; the second needs AppContext initialized before
 * BillingManager is used.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import ads.AdsHelper;
import pro.ProManager;
import t5.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    @Test
    public void withNoAdReadyTheContinuationRunsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsHelper.getInstance().init(activity, null);
        // Runs whatever the ads init posted to the main thread, so the show calls below start
        // after init has finished.
        ShadowLooper.idleMainLooper();
        AtomicInteger runs = new AtomicInteger();
        InterstitialManager.showAdThen(activity, runs::incrementAndGet);
        // The continuation may be posted rather than run inline, so the looper is drained before
        // counting; a count of 1 also proves it did not run twice.
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs.get());
        // The exit path shares the same counter, so 2 means exactly one more run.
        InterstitialManager.showExitAdThen(activity, runs::incrementAndGet);
        ShadowLooper.idleMainLooper();
        assertEquals(2, runs.get());
    }

    @Test
    public void unpaidRecordKeepsProOff() {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        util.AppContext.getInstance().init(activity.getApplication());
        // The record starts in a non-zero state, which this test treats as not paid.
        assertNotEquals(0, BillingManager.getInstance().getPurchaseRecord(activity, 2).getState());
        // A one-element array lets the lambda write the result. It starts true, so the later
        // assertFalse only passes if the listener actually reported false.
        boolean[] pro = {true};
        ProManager.getInstance().addStateListener(activity, state -> pro[0] = state.isPro());
        // After the launch, the record must still be non-zero and pro must still be off.
        BillingManager.getInstance().launchPurchase(activity, "equalizervirtualizer_lifetime_vip");
        assertFalse(pro[0]);
        assertNotEquals(0, BillingManager.getInstance().getPurchaseRecord(activity, 2).getState());
    }
}
