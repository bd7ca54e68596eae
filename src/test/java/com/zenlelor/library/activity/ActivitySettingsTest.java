/*
 * Checks the settings screen and the screens and notification it drives. click() taps a view,
 * idles the looper and returns the intent started next. tapRow waits for a list's adapter, forces
 * a layout and taps a row. pickLanguage runs the whole round trip to the language picker and back.
 * Notification tests create EqualizerService first and read its last foreground notification
 * through the shadow. setUp gives AppContext the application before each test, and tearDown
 * releases EffectManager after it.
 */
package com.zenlelor.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.equalizer.activity.ActivityBillingPurchase;
import com.prisario.equalizer.activity.ActivityFeedback;
import com.prisario.equalizer.activity.ActivitySubscriptionManager;
import com.prisario.equalizer.activity.BatteryOptimizationActivity;
import com.prisario.privacy.PrivacyPolicyActivity;
import com.zenlelor.library.service.EqualizerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.AppPreferences;
import app.ids.ViewIds;
import app.theme.ThemeManager;
import effect.EffectManager;
import sound.booster.virtualizer.equalizer.R;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {
    /**
     * Set anew in setUp and used to resolve strings for expected notification text.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
    }

    @After
    public void tearDown() {
        EffectManager.release();
    }

    /**
     * Returns null when the click started nothing. Callers below pass the result on as if
     * something was started.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only suits explicit intents: an intent without a component makes getComponent() return null
     * here.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Lays the list out and taps the row at position on the view with the id. */
    private static void tapRow(RecyclerView list, int position, int id) {
        // Waits up to 50 rounds of 20 ms for the adapter to hold more than position items. It
        // idles the looper each round so a posted load can land, and gives up silently after about
        // a second.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() <= position; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list may never have been laid out in the host. An exact 1080 by 4000 measure and
        // layout binds holders for the first rows, so findViewHolderForAdapterPosition finds the
        // target.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    @Test
    public void rowsOpenTheirScreensAndTheNonProBannerShows() {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // With no purchase made, the non-pro banner shows.
        assertEquals(View.VISIBLE, settings.findViewById(ViewIds.nonProBanner).getVisibility());
        assertEquals(ActivityNotificationStyle.class.getName(), target(click(settings, ViewIds.settingsNotificationStyle)));
        assertEquals(ActivityFeedback.class.getName(), target(click(settings, ViewIds.settingsFeedback)));
        assertEquals(ActivitySubscriptionManager.class.getName(), target(click(settings, ViewIds.settingsSubscription)));
        assertEquals(ActivitySelectLanguage.class.getName(), target(click(settings, ViewIds.settingsLanguage)));
        assertEquals(PrivacyPolicyActivity.class.getName(), target(click(settings, ViewIds.settingsPrivacy)));
        assertEquals(ActivityBillingPurchase.class.getName(), target(click(settings, ViewIds.settingsPro)));
        assertEquals(Intent.ACTION_CHOOSER, click(settings, ViewIds.settingsShare).getAction());
        Intent battery = click(settings, ViewIds.settingsBattery);
        // The battery row may either request the exemption directly or open the guide screen, so
        // either outcome passes.
        assertTrue(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(battery.getAction())
                || BatteryOptimizationActivity.class.getName().equals(target(battery)));
    }

    @Test
    public void lightThemePaintsTheScreenAndItsRowsInTheThemeColours() {
        // Switches to theme_03 for this test only. The finally block puts theme_01 back even when
        // an assertion fails, since the theme setting is shared across tests.
        ThemeManager.getInstance().setThemeName("theme_03");
        try {
            ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
            int onBase = ThemeManager.getInstance().getCurrentTheme().getOnBaseColor();
            assertEquals(onBase, ((TextView) settings.findViewById(ViewIds.nonProBanner)).getCurrentTextColor());
            ViewGroup row = settings.findViewById(ViewIds.settingsLanguage);
            // The first child of the row's first child group is taken as the row's title text.
            assertEquals(onBase, ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getCurrentTextColor());
            assertNotNull(settings.findViewById(ViewIds.settingsRoot).getBackground());
        } finally {
            ThemeManager.getInstance().setThemeName("theme_01");
        }
    }

    /** Picks the row on the language screen the settings row opens and comes back to the settings. */
    private static void pickLanguage(ActivityController<ActivitySettings> settings, int row) {
        // The settings controller is paused and stopped as if the picker covered it. After the
        // pick it is restarted, given the result, then resumed, in the order a real return
        // follows.
        Intent pick = click(settings.get(), ViewIds.settingsLanguage);
        settings.pause().stop();
        ActivitySelectLanguage picker = Robolectric.buildActivity(ActivitySelectLanguage.class, pick).setup().get();
        tapRow(picker.findViewById(ViewIds.languageRecyclerView), row, ViewIds.languageName);
        picker.findViewById(ViewIds.languageConfirm).performClick();
        settings.restart();
        // The two activities are built separately, so the picker's result code is handed to
        // settings by hand, with the original pick intent as the request.
        shadowOf(settings.get()).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        settings.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CharSequence title(ActivityController<ActivitySettings> settings) {
        return ((Toolbar) settings.get().findViewById(ViewIds.toolbar)).getTitle();
    }

    @Test
    public void chosenLanguageShowsOnTheSettingsScreenAndEnglishComesBack() {
        ActivityController<ActivitySettings> settings = Robolectric.buildActivity(ActivitySettings.class).setup();
        // Row 4 of the picker is German: the saved language becomes "de" and the toolbar title
        // turns "Einstellungen".
        pickLanguage(settings, 4);
        assertEquals("de", AppPreferences.getInstance().getLocalLanguage());
        assertEquals("Einstellungen", title(settings));
        // Row 0 brings English back, checked through the title.
        pickLanguage(settings, 0);
        assertEquals("Settings", title(settings));
    }

    @Test
    public void bassRowShowsTheNotificationsBassButtonsWhichRaiseTheBass() {
        // The service is created first so it is running when the settings change the notification,
        // and the shadow records its foreground notification.
        EqualizerService service = Robolectric.buildService(EqualizerService.class).create().get();
        AppPreferences.getInstance().setNotifyStyle(0);
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settings.findViewById(ViewIds.settingsBass).performClick();
        // After one tap the notification has three actions.
        assertEquals(3, shadowOf(service).getLastForegroundNotification().actions.length);
        settings.findViewById(ViewIds.settingsBass).performClick();
        // A second tap shows more actions, and index 4 is the bass-up button.
        Notification.Action up = shadowOf(service).getLastForegroundNotification().actions[4];
        assertEquals(app.getString(R.string.notification_bass_up), up.title);
        float bass = EffectManager.getInstance().getBass();
        // Starts a fresh service with the intent saved in the button's PendingIntent, as if
        // tapped, with flags 0 and start id 1. The bass must rise by 0.1.
        Robolectric.buildService(EqualizerService.class, shadowOf(up.actionIntent).getSavedIntent()).create().startCommand(0, 1);
        assertEquals(bass + 0.1f, EffectManager.getInstance().getBass(), 0.001f);
        service.onDestroy();
    }

    @Test
    public void chosenStyleIsSavedAndShownByTheNotification() {
        EqualizerService service = Robolectric.buildService(EqualizerService.class).create().get();
        AppPreferences.getInstance().setNotifyStyle(0);
        ActivityNotificationStyle screen = Robolectric.buildActivity(ActivityNotificationStyle.class).setup().get();
        // Taps row 1 itself, since id 0 means the whole row.
        tapRow(screen.findViewById(ViewIds.recyclerView), 1, 0);
        assertEquals(1, AppPreferences.getInstance().getNotifyStyle());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        EffectManager manager = EffectManager.getInstance();
        // The title shows volume plus boost as a rounded percentage. For example, volume 1.0 and
        // boost 0.5 give 150.
        int percent = Math.round((manager.getVolume() + manager.getBoost()) * 100);
        assertEquals(app.getString(R.string.notification_volume, percent), shadowOf(notification).getContentTitle());
        service.onDestroy();
    }
}
