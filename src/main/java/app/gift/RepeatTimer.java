/*
 * Runs a task again and again on the main looper at a fixed interval, and can pause and resume
 * without losing the part of the interval already waited. One Handler and message id 1 drive it:
 * each delivery schedules the next one while running, then runs the task. pause stores how long
 * the current interval had run, start schedules only the rest, and reset restarts the interval
 * from now.
 */
package app.gift;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class RepeatTimer {

    private Runnable task;
    private final long intervalMillis;
    private boolean running;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handler.removeMessages(1);
            if (running) {
                startTime = SystemClock.elapsedRealtime();
                elapsedTime = 0;
                handler.sendEmptyMessageDelayed(1, intervalMillis);
            }
            if (task != null) {
                task.run();
            }
        }
    };

    public RepeatTimer(Runnable task, long intervalMillis) {
        // Intervals of 2000 ms or less become 10000 ms; e.g. 1500 gives 10000 and 3000 stays 3000.
        this.intervalMillis = intervalMillis <= 2000 ? 10000 : intervalMillis;
        this.task = task;
    }

    private long startTime;
    private long elapsedTime;

    public void pause() {
        if (running) {
            running = false;
            elapsedTime = SystemClock.elapsedRealtime() - startTime;
        }
        handler.removeMessages(1);
    }

    public void reset() {
        elapsedTime = 0;
        startTime = SystemClock.elapsedRealtime();
        handler.removeMessages(1);
        if (running) {
            handler.sendEmptyMessageDelayed(1, intervalMillis);
        }
    }

    public void start() {
        if (!running) {
            running = true;
            handler.removeMessages(1);
            long delay = Math.max(0, intervalMillis - elapsedTime);
            handler.sendEmptyMessageDelayed(1, delay);
            // keep the time already run before the last pause
            startTime = SystemClock.elapsedRealtime() - elapsedTime;
        }
    }

}
