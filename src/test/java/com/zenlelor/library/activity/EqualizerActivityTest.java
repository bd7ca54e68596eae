/*
 * Runs the main screen as the launcher opens it. start() builds ActivityWelcome, checks that it
 * forwards to EqualizerActivity and builds that screen from the forwarded intent, then idles the
 * looper. setUp clears the first-launch guide and permission prompts and grants RECORD_AUDIO, so a
 * launch opens with no guide or dialog unless a test turns one back on. The effect panel and
 * volume screen are reached as getFragmentAt(0) and getFragmentAt(1), and the drawer as the
 * fragment tagged "MoreFragment". tearDown releases EffectManager and zeroes ClickThrottle's
 * static last click time, so clicks in the next test are not taken as double taps.
 */
package com.zenlelor.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.equalizer.entity.Effect;
import com.zenlelor.library.view.SeekBarEffect;
import com.zenlelor.library.view.rotate.RotateRenderer;
import com.zenlelor.library.view.rotate.RotateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.core.AppPreferences;
import app.equalizer.dialog.DoNotAskAgainDialog;
import app.equalizer.dialog.EffectEditDialog;
import app.equalizer.dialog.MultiLineButtonDialog;
import app.equalizer.dialog.SeekBarLevelDialog;
import app.ids.R;
import app.ids.ViewIds;
import app.mainthread.MainThreadDispatcher;
import app.theme.ThemeManager;
import dordavo.ui.EffectPanelFragment;
import dordavo.ui.VolumeFragment;
import effect.EffectManager;
import playback.PlayStateEvent;
import util.ClickThrottle;


/** The main screen as the launcher opens it: its tabs, player bar, drawer and prompts. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {
    /**
     * Set anew in setUp and used for shadows, resources and strings.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Turns off the first-launch guide and permission prompts before any launch. The rationale
        // test turns one back on and denies the permission to reach that dialog.
        AppPreferences.getInstance().setShowFirstLaunchGuide(false);
        AppPreferences.getInstance().setFirstPermissions(false);
        AppPreferences.getInstance().setShowRecordPermissionDialog(false);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        EffectManager.release();
        // The app-wide double-tap guard keeps its last click across tests.
        java.lang.reflect.Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so the receiver is null. Zero makes the next test's first click
        // count.
        last.setLong(null, 0L);
    }

    /** Starts the launcher and the screen it opens. */
    private ActivityController<EqualizerActivity> start() {
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<EqualizerActivity> controller = Robolectric.buildActivity(EqualizerActivity.class, next).setup();
        // Runs startup work posted to the main thread, so fragments and their views are in place.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private EqualizerActivity launch() {
        return start().get();
    }

    private Fragment drawer(EqualizerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("MoreFragment");
    }

    private DialogFragment shownDialog(EqualizerActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Searches only the activity's top-level fragments and returns the first of the type,
            // or null when none is shown.
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void bandAndKnobsChangeTheEffect() {
        EqualizerActivity activity = launch();
        EffectManager.getInstance().setEnabled(true, true);
        View panel = activity.getFragmentAt(0).getView();
        RecyclerView bands = panel.findViewById(ViewIds.effectList);
        // Lays the band list out at 1000 by 400 so its first row exists to be moved.
        bands.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        bands.layout(0, 0, 1000, 400);
        SeekBarEffect band = (SeekBarEffect) bands.getChildAt(0);
        // Maximum progress puts band 0 at 1.
        band.applyProgress(band.getMaxProgress(), true);
        assertEquals(1f, EffectManager.getInstance().getCurrentEffect().getBands()[0], 0.01f);

        RotateView bass = panel.findViewById(ViewIds.bassKnob);
        ((EffectPanelFragment) activity.getFragmentAt(0)).onRotateValueChanged(bass, bass.getMax() / 2);
        assertEquals(0.5f, EffectManager.getInstance().getBass(), 0.01f);
    }

    @Test
    public void bassKnobFlickedToTheOppositeSideTurnsHalfRound() throws Exception {
        EqualizerActivity activity = launch();
        EffectManager.getInstance().setEnabled(true, true);
        RotateView bass = activity.getFragmentAt(0).getView().findViewById(ViewIds.bassKnob);
        // Starts from 0, so the flick's half turn alone sets the result.
        bass.setProgress(0);
        java.lang.reflect.Field renderer = RotateView.class.getDeclaredField("renderer");
        java.lang.reflect.Field bounds = RotateRenderer.class.getDeclaredField("bounds");
        renderer.setAccessible(true);
        bounds.setAccessible(true);
        // The touch must be placed around the dial's centre, which is kept in the renderer's
        // bounds. Both fields are private and read through reflection.
        Rect dial = (Rect) bounds.get(renderer.get(bass));
        // From 20 px left and 12 px above the centre to the point opposite: a half turn.
        float x = dial.centerX(), y = dial.centerY();
        bass.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 20, y - 12, 0));
        bass.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 20, y + 12, 0));
        bass.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 20, y + 12, 0));
        // From 0, the half turn ends at progress 100, which puts the bass at 1.
        assertEquals(100, bass.getProgress());
        assertEquals(1f, EffectManager.getInstance().getBass(), 0.01f);
    }

    @Test
    public void bandsShareTheListAndDragOnceTurnedToLandscape() {
        // Starts in portrait, then switches the qualifiers to landscape and applies them through
        // configurationChange, as a turned device would.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-xhdpi");
        ActivityController<EqualizerActivity> controller = start();
        EffectManager.getInstance().setEnabled(true, true);
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xhdpi");
        controller.configurationChange(app.getResources().getConfiguration());
        ShadowLooper.idleMainLooper();
        RecyclerView bands = controller.get().getFragmentAt(0).getView().findViewById(ViewIds.effectList);
        int count = bands.getAdapter().getItemCount();
        // In landscape, every band is on screen at once, one child per adapter item.
        assertEquals(count, bands.getChildCount());
        SeekBarEffect band = (SeekBarEffect) bands.getChildAt(3);
        // Bands split the list width evenly, using integer division, and sit side by side. With a
        // 1200 px list and 10 bands, each is 120 px wide and band 3 starts at 360.
        assertEquals(bands.getWidth() / count, band.getWidth());
        assertEquals(3 * band.getWidth(), band.getLeft());
        // Drags the band's thumb (mid-height at a flat level, placed by the last draw) up to the top.
        band.draw(new Canvas(Bitmap.createBitmap(band.getWidth(), band.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = band.getWidth() / 2f, y = band.getHeight() / 2f;
        band.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving to y 0 pulls the thumb to the top of the band.
        band.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 0, 0));
        band.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, 0, 0));
        assertTrue(EffectManager.getInstance().getCurrentEffect().getBands()[3] > 0.5f);
    }

    @Test
    public void presetPopupAppliesThePickedPreset() {
        EqualizerActivity activity = launch();
        activity.getFragmentAt(0).getView().findViewById(ViewIds.effectName).performClick();
        // The effect name click opens a popup window, and its list is read from the latest one the
        // shadow recorded.
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(ViewIds.pop_effect_list);
        Effect picked = (Effect) list.getAdapter().getItem(2);
        // getView with no view to reuse builds a fresh row for position 2, and clicking it applies
        // that effect.
        list.getAdapter().getView(2, null, list).performClick();
        assertEquals(picked.getId(), EffectManager.getInstance().getCurrentEffect().getId());
        // The row of the current effect shows selected.
        assertTrue(list.getAdapter().getView(2, null, list).isSelected());
    }

    @Test
    public void saveAsMyEqAddsAPresetAndRefusesEmptyOrTakenNames() {
        EqualizerActivity activity = launch();
        int before = EffectManager.getInstance().getEffectList().size();
        // Shows the save dialog directly with argument 0 and no tag, then idles so its view
        // exists.
        EffectEditDialog.newInstance(0).show(activity.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        View dialog = shownDialog(activity, EffectEditDialog.class).getView();
        EditText name = dialog.findViewById(ViewIds.preset_name_input);
        String myEq = name.getText().toString();
        // The suggested name ends in " 1".
        assertTrue(myEq.endsWith(" 1"));
        // A blank name and then the name of effect 1 are both refused: the size checked after both
        // is unchanged.
        name.setText("  ");
        dialog.findViewById(ViewIds.button_positive).performClick();
        name.setText(EffectManager.getInstance().getEffectList().get(1).getName());
        dialog.findViewById(ViewIds.button_positive).performClick();
        assertEquals(before, EffectManager.getInstance().getEffectList().size());
        name.setText(myEq);
        dialog.findViewById(ViewIds.button_positive).performClick();
        assertEquals(before + 1, EffectManager.getInstance().getEffectList().size());
        assertTrue(EffectManager.getInstance().isNameExists(myEq));
    }

    @Test
    public void volumePresetSetsVolumeAndBoost() {
        EqualizerActivity activity = launch();
        ViewGroup presets = activity.getFragmentAt(1).getView().findViewById(ViewIds.volumeModeGroup);
        // The sixth volume preset sets the volume to 1 and the boost to 0.5.
        presets.getChildAt(5).performClick();
        assertEquals(1f, EffectManager.getInstance().getVolume(), 0.01f);
        assertEquals(0.5f, EffectManager.getInstance().getBoost(), 0.01f);
        // A theme change rebuilds the knob; it still shows the boost.
        ((VolumeFragment) activity.getFragmentAt(1)).onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
        // The rebuilt knob reads 50, matching the boost of 0.5.
        assertEquals(50, ((RotateView) activity.getFragmentAt(1).getView().findViewById(ViewIds.volumeKnob)).getProgress());
    }

    @Test
    public void volumeLabelTakesTheLightThemesTextColour() {
        // Sets theme_03 for this test and puts theme_01 back in finally, as the theme setting is
        // shared.
        ThemeManager.getInstance().setThemeName("theme_03");
        try {
            TextView label = launch().getFragmentAt(1).getView().findViewById(ViewIds.volumeText);
            assertEquals(ThemeManager.getInstance().getCurrentTheme().getOnBaseColor(), label.getCurrentTextColor());
        } finally {
            ThemeManager.getInstance().setThemeName("theme_01");
        }
    }

    @Test
    public void maxVolumeAsksFirstAndConfirmSetsTheTopStep() {
        // Marks the max volume prompt as not yet seen, which leads to the dialog below.
        AppPreferences.getInstance().setFirstClickMaxVolume(true);
        ActivityController<EqualizerActivity> controller = start();
        EqualizerActivity activity = controller.get();
        // Asked on a resume after the first.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // The prompt is found by its fragment tag.
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogMaxVolume");
        assertNotNull(ask);
        ask.getView().findViewById(ViewIds.choiceConfirm).performClick();
        ShadowLooper.idleMainLooper();
        // The boost knob is the default mode: confirming puts the boost at its top.
        assertEquals(0.99f, EffectManager.getInstance().getBoost(), 0.01f);
        // The first-click flag is still true after the confirm.
        assertTrue(AppPreferences.getInstance().isFirstClickMaxVolume());
    }

    @Test
    public void playOnThePlayerBarReachesThePlayerControl() {
        ActivityController<EqualizerActivity> controller = start();
        // Once music has played, the bar keeps its controls when paused, also after turning.
        MainThreadDispatcher.getInstance().dispatch(new PlayStateEvent(true));
        MainThreadDispatcher.getInstance().dispatch(new PlayStateEvent(false));
        // "+land" adds landscape to the current qualifiers, and configurationChange rebuilds the
        // screen for it.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(app.getResources().getConfiguration());
        ShadowLooper.idleMainLooper();
        EqualizerActivity activity = controller.get();
        // Child 1 of the player flipper is its controls.
        assertEquals(1, ((ViewFlipper) activity.findViewById(ViewIds.playController)).getDisplayedChild());
        activity.findViewById(ViewIds.playButton).performClick();
        List<KeyEvent> keys = shadowOf(app.getSystemService(android.media.AudioManager.class)).getDispatchedMediaKeyEvents();
        // The play button reaches the player as a media play/pause key sent through AudioManager,
        // which the shadow records.
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keys.get(0).getKeyCode());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndDialogs() {
        EqualizerActivity activity = launch();
        View more = drawer(activity).getView();
        more.findViewById(ViewIds.settingsItem).performClick();
        // The settings item starts ActivitySettings. The theme item's intent is read only after
        // idling, and its class name is matched by containing "ThemeActivity".
        assertEquals(ActivitySettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(ViewIds.themeItem).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().contains("ThemeActivity"));

        // The drawer slides on draw passes, which the host does not make: open and settle it at once.
        activity.getDrawerLayout().openDrawer(GravityCompat.START, false);
        more.findViewById(ViewIds.infoItem).performClick();
        // With the drawer open, the info item only marks the dialog as pending.
        assertTrue(activity.pendingInfoDialog);
        activity.getDrawerLayout().closeDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        // Closing the drawer and idling clears the flag and shows the level dialog.
        assertFalse(activity.pendingInfoDialog);
        assertNotNull(shownDialog(activity, SeekBarLevelDialog.class));

        // Exit closes the app as the back key's exit does.
        more.findViewById(ViewIds.exitItem).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordAudioRationaleLeadsToThePermissionRequest() {
        // Denying the permission and turning the first-permissions flag back on makes launch show
        // the rationale dialog.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AppPreferences.getInstance().setFirstPermissions(true);
        EqualizerActivity activity = launch();
        DialogFragment rationale = shownDialog(activity, DoNotAskAgainDialog.class);
        rationale.getView().findViewById(R.id.record_permission_hint_confirm_tv).performClick();
        // Confirming the rationale requests RECORD_AUDIO with request code 12610.
        assertEquals(12610, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void recordAudioAnswersFromTheDrawer() {
        EqualizerActivity activity = launch();
        EffectManager.getInstance().setEnabled(false, true);
        // Both callbacks are called directly with request code 12620 and no extra data. A denial
        // leaves the effect off, and a grant turns it on.
        activity.onPermissionDenied(12620, null);
        assertFalse(EffectManager.getInstance().isEnabled());
        activity.onPermissionGranted(12620, null);
        assertTrue(EffectManager.getInstance().isEnabled());
    }

    @Test
    public void floatingBoosterAsksForTheOverlayThenStaysOffWhileUnpaid() {
        EqualizerActivity activity = launch();
        View more = drawer(activity).getView();
        more.findViewById(ViewIds.boosterItem).performClick();
        ShadowLooper.idleMainLooper();
        // Without overlay permission, the booster item opens a dialog inside the drawer fragment's
        // own child manager.
        assertTrue(drawer(activity).getChildFragmentManager().getFragments().get(0) instanceof MultiLineButtonDialog);

        // Once overlay drawing is allowed, the item is tapped again. The switch and the saved
        // booster setting both stay off, because the app is not paid for.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        more.findViewById(ViewIds.boosterItem).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(((android.widget.CompoundButton) more.findViewById(ViewIds.boosterSwitch)).isChecked());
        assertFalse(AppPreferences.getInstance().isFloatingBooster());
    }
}
