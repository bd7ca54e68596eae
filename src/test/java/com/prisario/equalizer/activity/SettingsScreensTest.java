/*
 * Drives four screens in the Robolectric host: feedback, purchase, the battery guide and the
 * notification-access guide. Each test builds its activity through setup(), which creates, starts
 * and resumes it. It then clicks views found through ViewIds and checks either the intent the
 * shadow recorded as started next, or the screen's own state. Before each test, setUp gives
 * AppContext the test application, so shared singletons reached by these screens have a context.
 */
package com.prisario.equalizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ids.ViewIds;
import com.zenlelor.library.activity.ActivityNotificationAccessGide;
import config.FeatureFlags;
import pro.ProManager;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void setUp() {
        // Runs before any activity is built, so code that reads the application through AppContext
        // finds it set.
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedbackNeedsFiveCharactersAndIsSentAsMail() {
        ActivityFeedback feedback = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        EditText input = feedback.findViewById(ViewIds.feedbackInput);
        // Both strings are six characters long. They differ only in non-space letters, four
        // against five, so this pair checks that spaces do not count toward the minimum.
        input.setText("ab c d");
        assertFalse(feedback.findViewById(ViewIds.submit).isEnabled());
        input.setText("ab cde");
        assertTrue(feedback.findViewById(ViewIds.submit).isEnabled());
        feedback.findViewById(ViewIds.submit).performClick();
        // The click starts a chooser, and the mail intent itself travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must begin with the typed text and also carry the device info string.
        assertTrue(text.startsWith("ab cde") && text.contains(FeatureFlags.getDeviceInfo()));
    }

    @Test
    public void purchaseIsAnsweredUnpaid() {
        ActivityBillingPurchase purchase = Robolectric.buildActivity(ActivityBillingPurchase.class).setup().get();
        purchase.findViewById(ViewIds.planItemSecond).performClick();
        purchase.findViewById(ViewIds.purchase).performClick();
        // Lets whatever the purchase click posted to the main thread run before the flipper is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The flipper must still show its first child after the purchase attempt.
        assertEquals(0, ((ViewFlipper) purchase.findViewById(ViewIds.purchaseFlipper)).getDisplayedChild());
        // A one-element array lets the lambda write the result. It starts at true, so the
        // assertion below only passes if the listener runs at once on registration with a non-pro
        // state.
        boolean[] pro = {true};
        ProManager.getInstance().addStateListener(purchase, state -> pro[0] = state.isPro());
        assertFalse(pro[0]);
    }

    @Test
    public void batteryGuideLastPageOpensSystemSettings() {
        BatteryOptimizationActivity guide = Robolectric.buildActivity(BatteryOptimizationActivity.class).setup().get();
        // The first click turns the page. The second, on the last page, starts the settings intent
        // read below.
        guide.findViewById(ViewIds.button_next).performClick();
        guide.findViewById(ViewIds.button_next).performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
    }

    @Test
    public void notificationAccessGuideOpensWithTheSettingsAndItsButtonClosesIt() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // 12580 is the request code handed to the helper.
        app.core.MusicPlayerUtils.openNotificationAccessSettings(host, 12580);
        Intent guide = shadowOf(host).getNextStartedActivity();
        // Skips started intents until one names the guide activity. Intents with no component,
        // such as a plain settings action, compare against null and are skipped. The loop ends
        // with null if the guide never started.
        while (guide != null && !ActivityNotificationAccessGide.class.getName().equals(guide.getComponent() == null ? null : guide.getComponent().getClassName())) {
            guide = shadowOf(host).getNextStartedActivity();
        }
        // Builds the guide from the very intent the helper started, so any extras it set reach the
        // screen.
        ActivityNotificationAccessGide shown = Robolectric.buildActivity(ActivityNotificationAccessGide.class, guide).setup().get();
        assertTrue(ActivityNotificationAccessGide.isShowing());
        shown.findViewById(ViewIds.accessButton).performClick();
        assertTrue(shown.isFinishing());
    }
}
