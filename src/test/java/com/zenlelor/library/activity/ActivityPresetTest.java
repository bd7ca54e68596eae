/*
 * Checks the preset list: tapping a row selects an effect, dragging a row's handle reorders
 * effects, and editing can delete a user preset. The list loads off the main thread. openList
 * therefore alternates real sleeps with advancing the main looper until rows appear. Touches go to
 * the RecyclerView through dispatchTouchEvent, each followed by a short looper advance.
 * Persistence is checked by releasing EffectManager and reading a fresh instance. tearDown
 * releases it too, so no test inherits another's state.
 */
package com.zenlelor.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.equalizer.entity.Effect;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ids.ViewIds;
import effect.EffectManager;

@RunWith(RobolectricTestRunner.class)
public class ActivityPresetTest {

    @After
    public void tearDown() {
        // Drops the shared EffectManager, so the next test's getInstance() starts from stored
        // data.
        EffectManager.release();
    }

    /** Starts the screen and waits until the list, loaded off the main thread, is shown. */
    private RecyclerView openList(ActivityPreset activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        // Tries at most 200 rounds. Each sleeps 10 ms of real time, so the loader thread can
        // progress, then advances the main looper 20 ms so its result is posted. The loop stops
        // early once the adapter has items and the list has laid out children. It still returns,
        // possibly empty, after about two seconds.
        for (int i = 0; i < 200 && (list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return list;
    }

    private static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Uses the same down and event time and meta state 0. The 50 ms looper advance afterwards
        // lets handlers and animations the touch posted run.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void tapSelectsAndDragReordersPersistently() throws Exception {
        ActivityPreset activity = Robolectric.buildActivity(ActivityPreset.class).setup().visible().get();
        RecyclerView list = openList(activity);
        List<Effect> before = EffectManager.getInstance().getEffectList();

        // Clicking child 2 selects effect 3, so rows sit one position after their index in the
        // effect list.
        list.getChildAt(2).performClick();
        assertEquals(before.get(3).getId(), EffectManager.getInstance().getCurrentEffect().getId());
        // The selection reloads the list off the main thread: let it land before dragging.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        // Drag the first row's handle two rows down.
        View handle = list.getChildAt(0).findViewById(ViewIds.presetDrag);
        // Touch coordinates must be relative to the list the events go to. The handle's window
        // position minus the list's, plus half the handle's size, hits the handle's centre.
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        int row = list.getChildAt(0).getHeight();
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            // Ten moves of 0.22 row each reach 2.2 rows down. With 100 px rows, y grows by 22, 44
            // and so on up to 220. Small steps let the drag follow row by row.
            touch(list, MotionEvent.ACTION_MOVE, x, y + row * 2.2f * step / 10);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + row * 2.2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Releasing and reloading proves the new order was stored, not just shown.
        EffectManager.release();
        List<Effect> after = EffectManager.getInstance().getEffectList();
        // The dragged first row is effect 1. It ends at index 3 while effects 2 and 3 each move up
        // one.
        assertEquals(before.get(2).getId(), after.get(1).getId());
        assertEquals(before.get(3).getId(), after.get(2).getId());
        assertEquals(before.get(1).getId(), after.get(3).getId());
    }

    @Test
    public void editThenDeleteRemovesSavedPreset() throws Exception {
        // Adds a copy of the current effect under a new name, so there is a user preset to delete.
        Effect mine = EffectManager.getInstance().getCurrentEffect().copy();
        mine.setName("My EQ 1");
        EffectManager.getInstance().addEffect(mine);
        int count = EffectManager.getInstance().getEffectList().size();
        ActivityPreset activity = Robolectric.buildActivity(ActivityPreset.class).setup().visible().get();
        RecyclerView list = openList(activity);
        // Scrolls to adapter position count minus 2 and advances the looper, so that position has
        // a bound view holder to click.
        list.scrollToPosition(count - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        list.findViewHolderForAdapterPosition(count - 2).itemView.findViewById(ViewIds.presetEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit click opens a dialog fragment, taken as the first fragment. Its options button
        // leads to a confirm step whose positive button is pressed through the first fragment
        // again.
        activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(ViewIds.button_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(ViewIds.dialogPositive).performClick();

        // The delete removes exactly one effect and its name.
        assertEquals(count - 1, EffectManager.getInstance().getEffectList().size());
        assertFalse(EffectManager.getInstance().isNameExists("My EQ 1"));
    }
}
