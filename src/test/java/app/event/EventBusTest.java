/*
 * Checks MainThreadDispatcher's delivery rules with listener objects whose @Subscribe methods
 * record what they receive. Events go to the method matching their type, and an overridden
 * subscriber runs once. Posts from another thread arrive on the main thread, and nothing arrives
 * after unregistering.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.mainthread.MainThreadDispatcher;
import bus.Subscribe;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /**
     * Records each received event in order, and records the thread that ran onText.
     */
    static class Listener {
        final List<Object> received = new ArrayList<>();
        Thread thread;

        @Subscribe
        public void onText(String event) {
            received.add(event);
            thread = Thread.currentThread();
        }

        @Subscribe
        public void onNumber(Integer event) {
            received.add(event);
        }
    }

    /**
     * Both the subclass and its parent annotate onNumber, so a dispatcher scanning each class
     * could register it twice; the first test expects a single call.
     */
    static class Overriding extends Listener {
        @Subscribe
        @Override
        public void onNumber(Integer event) {
            super.onNumber(event);
        }
    }

    @Test
    public void anAnnotatedOverrideIsCalledOnce() {
        Overriding listener = new Overriding();
        MainThreadDispatcher.getInstance().register(listener);
        MainThreadDispatcher.getInstance().dispatch(3);
        MainThreadDispatcher.getInstance().unregister(listener);
        assertEquals(List.of(3), listener.received);
    }

    @Test
    public void deliversByTypeUntilUnregisteredAndOnTheMainThread() throws Exception {
        MainThreadDispatcher bus = MainThreadDispatcher.getInstance();
        Listener listener = new Listener();
        bus.register(listener);
        try {
            bus.dispatch("a");
            bus.dispatch(7);
            // No method takes a Double, so 1.5 reaches no one.
            bus.dispatch(1.5d);
            assertEquals(List.of("a", 7), listener.received);

            // The worker posts "b" from a thread other than the main one and is joined before the
            // checks.
            Thread worker = new Thread(() -> bus.dispatch("b"));
            worker.start();
            worker.join();
            // The main looper is run before checking, since the worker's event is expected to be
            // delivered there; the thread field then confirms which thread ran onText.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals("b", listener.received.get(2));
            assertSame(Looper.getMainLooper().getThread(), listener.thread);
        } finally {
            bus.unregister(listener);
        }
        // After unregistering, the count must stay at 3 ("a", 7, "b").
        bus.dispatch("c");
        assertEquals(3, listener.received.size());
    }
}
