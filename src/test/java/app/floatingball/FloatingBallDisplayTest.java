/*
 * Exercises the floating volume ball end to end in overlay windows. setUp grants overlay
 * permission, marks the paid feature as owned, sets the effect manager to full volume with half
 * boost, turns the ball on and builds a fresh display. The tests find the ball and the remove
 * target among the views held by Robolectric's window manager. They drive these with synthetic
 * touch events, and they advance the main looper by fixed amounts between steps so that timed work
 * has run before each check.
 */
package app.floatingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zenlelor.library.activity.ActivityVolumeDialog;
import com.zenlelor.library.view.CircleShaderView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import app.core.AppPreferences;
import app.ids.ViewIds;
import effect.EffectManager;
import t5.BillingManager;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class FloatingBallDisplayTest {
    private Context context;
    private FloatingBallDisplay display;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // Overlay windows need the draw-over-apps permission, which the shadow settings grant
        // here.
        ShadowSettings.setCanDrawOverlays(true);
        // Marks the lifetime purchase as owned for this test; tearDown sets it back to false.
        BillingManager.setPurchasedForTest("equalizervirtualizer_lifetime_vip", true);
        EffectManager.getInstance().init();
        EffectManager.getInstance().setVolume(1f, 0, false);
        EffectManager.getInstance().setBoost(0.5f, true, 0);
        AppPreferences.getInstance().setFloatingBooster(true);
        // the singletons would keep the previous test's application and looper
        ReflectionHelpers.setStaticField(FloatingBallDisplay.class, "instance", null);
        ReflectionHelpers.setStaticField(util.ThreadUtil.class, "instance", null);
        // Zeroes the throttle's last click time, so a click recorded by an earlier test cannot
        // block the first tap here.
        ReflectionHelpers.setStaticField(util.ClickThrottle.class, "lastClickTime", 0L);
        display = FloatingBallDisplay.getInstance();
        display.refresh();
        // Advances the main looper 300 ms so the work queued by refresh has run and the ball
        // window is present.
        idle(300);
    }

    @After
    public void tearDown() {
        // Takes the display's views down before the next test builds a new display.
        display.removeViews();
        BillingManager.setPurchasedForTest("equalizervirtualizer_lifetime_vip", false);
        EffectManager.release();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private List<View> windows() {
        // Robolectric's shadow window manager keeps the views added to it, which is how the tests
        // see the overlay windows.
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private View ball() {
        for (View v : windows()) {
            // The ball is the window whose tree contains the floating ball text view; null if
            // there is none.
            if (v.findViewById(ViewIds.floatingBallText) != null) return v;
        }
        return null;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now, and the final 0 is the meta state; coordinates
        // are relative to the view that receives the event.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private void tap(View v) {
        // A down and an up at the same point with no move between them make a tap, not a drag; the
        // idles advance the clock 600 ms before it and 300 ms after.
        idle(600);
        touch(v, MotionEvent.ACTION_DOWN, 10, 10);
        touch(v, MotionEvent.ACTION_UP, 10, 10);
        idle(300);
    }

    /** Drags the ball from its place onto the remove target and lets go. */
    private void dropOnTarget() {
        View ball = ball();
        View target = null;
        for (View v : windows()) {
            // If several windows match, the last one wins.
            if (v instanceof android.widget.FrameLayout && ((ViewGroup) v).getChildAt(0) instanceof android.widget.TextView) target = v; // the remove target
        }
        WindowManager.LayoutParams bp = (WindowManager.LayoutParams) ball.getLayoutParams();
        WindowManager.LayoutParams tp = (WindowManager.LayoutParams) target.getLayoutParams();
        // Offset from the ball's centre to the target's centre in window coordinates, e.g. a ball
        // at x 0 with width 100 and a target at x 400 with width 200 give dx = 500 - 50 = 450.
        float dx = tp.x + target.getWidth() / 2f - (bp.x + ball.getWidth() / 2f);
        float dy = tp.y + target.getHeight() / 2f - (bp.y + ball.getHeight() / 2f);
        touch(ball, MotionEvent.ACTION_DOWN, 100, 100);
        // Moves halfway, then all the way, so the drag passes an intermediate position before it
        // is released over the target.
        touch(ball, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100 + dy / 2);
        touch(ball, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        touch(ball, MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
        // Gives the drop's follow-up work 500 ms of main-looper time before the assertions.
        idle(500);
    }

    @Test
    public void ballShowsLevelAndPanelChangesVolume() {
        View ball = ball();
        CircleShaderView label = ball.findViewById(ViewIds.floatingBallText);
        // The label text is read from the view's private field; volume 1 with boost 0.5 from setUp
        // is expected to show as 150%.
        assertEquals("150%", ReflectionHelpers.getField(label, "text"));

        tap(ball);
        assertTrue(ActivityVolumeDialog.isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();

        idle(400);
        panel.findViewById(ViewIds.floatingVolumeUp).performClick();
        // One press of volume up moves boost from 0.5 to 0.65, and one press of down brings it
        // back to 0.5, a step of 0.15.
        assertEquals(0.65f, EffectManager.getInstance().getBoost(), 0.001f);
        idle(400);
        panel.findViewById(ViewIds.floatingVolumeDown).performClick();
        assertEquals(0.5f, EffectManager.getInstance().getBoost(), 0.001f);

        // preset 2 is 60% volume without boost
        ViewGroup presets = panel.findViewById(ViewIds.floatingSingleGroup);
        presets.getChildAt(2).performClick();
        assertEquals(0.6f, EffectManager.getInstance().getVolume(), 0.001f);
        assertEquals(0f, EffectManager.getInstance().getBoost(), 0.001f);
        assertEquals("60%", ReflectionHelpers.getField(label, "text"));
        // The panel's percent text follows the boost, and for zero it is expected to read " 0%"
        // with a leading space.
        assertEquals(" 0%", ((android.widget.TextView) panel.findViewById(ViewIds.floatingVolumePercent)).getText().toString());
        // a change made elsewhere (main screen, widget, notification) reaches the ball's label
        EffectManager.getInstance().setVolume(0.8f, 0, false);
        // The label is expected to change at once, with no looper idle in between.
        assertEquals("80%", ReflectionHelpers.getField(label, "text"));

        View bar = panel.findViewById(ViewIds.floatingSeekBar);
        // A tap at the seek bar's centre is expected to leave a non-zero boost.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        assertNotEquals(0f, EffectManager.getInstance().getBoost(), 0.001f);
    }

    @Test
    public void dropOnRemoveTargetTurnsFeatureOff() {
        tap(ball());
        assertTrue(ActivityVolumeDialog.isShowing());
        // The panel is open when the drop happens, so the drop is also expected to close it.
        dropOnTarget();
        assertFalse(AppPreferences.getInstance().isFloatingBooster());
        assertFalse(ActivityVolumeDialog.isShowing());
        // No overlay window is expected to remain, neither the ball nor the target.
        assertTrue(windows().isEmpty());
    }
}
