package task;

import java.util.HashMap;
import java.util.Map;

import util.ThreadUtil;

/**
 * Runs a task on the main thread after a delay; scheduling again under the same key replaces the
 * pending one.
 */
public class DelayedTaskScheduler {

    private static final Map<String, Runnable> PENDING = new HashMap<>();

    public static synchronized void schedule(String key, Runnable task, long delayMs) {
        Runnable old = PENDING.remove(key);
        if (old != null) {
            ThreadUtil.getInstance().removeCallbacks(old);
        }
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                synchronized (DelayedTaskScheduler.class) {
                    if (PENDING.get(key) != this) return;
                    PENDING.remove(key);
                }
                task.run();
            }
        };
        PENDING.put(key, wrapper);
        ThreadUtil.getInstance().postDelayed(wrapper, delayMs);
    }
}
