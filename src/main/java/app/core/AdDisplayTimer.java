package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import adv.manager.AdvManager;

import executor.BackgroundExecutor;

import config.FeatureFlags;

import util.RegionUtils;

/**
 * Delays a task until an interval has passed since the last shown ad, plus a further delay. All
 * handler work runs on the main looper.
 */
public class AdDisplayTimer {

    private final Context context;
    private final Handler handler;
    private long delayMillis;
    private long lastShownAt;

    public AdDisplayTimer(Context context) {
        this.context = context;
        // what 0: one-second countdown step (arg1 = elapsed seconds, arg2 = total); what 1: run the task
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    if (!shouldSkipAd() && msg.arg1 < msg.arg2) {
                        sendMessageDelayed(obtainMessage(0, msg.arg1 + 1, msg.arg2, msg.obj), 1000L);
                    } else {
                        runAfterDelay((Runnable) msg.obj);
                    }
                } else if (msg.what == 1) {
                    ((Runnable) msg.obj).run();
                }
            }
        };
    }

    public void scheduleShow(Runnable task, long delayMillis, long intervalMillis) {
        // Calls from other threads are reposted to the main thread, so handler state is only
        // touched there.
        if (!BackgroundExecutor.isMainThread()) {
            handler.post(() -> retryLater(task, delayMillis, intervalMillis));
            return;
        }
        // Any pending countdown or task is dropped, so only the latest schedule survives.
        handler.removeCallbacksAndMessages(null);
        this.delayMillis = delayMillis;
        long elapsed = SystemClock.elapsedRealtime() - lastShownAt;
        if (elapsed < intervalMillis && !shouldSkipAd()) {
            int totalSeconds = (int) (intervalMillis / 1000L);
            int elapsedSeconds = (int) (elapsed / 1000L);
            // Example: interval 5000 ms and elapsed 2300 ms give totals 5 and 2. The first tick
            // comes after 700 ms carrying 3, then one tick per second until arg1 reaches 5. When
            // no whole second is left to count, the task runs as after the countdown.
            if (elapsedSeconds < totalSeconds) {
                handler.sendMessageDelayed(handler.obtainMessage(0, elapsedSeconds + 1, totalSeconds, task), 1000L - elapsed % 1000L);
            } else {
                runAfterDelay(task);
            }
        } else {
            runAfterDelay(task);
        }
    }

    private void runAfterDelay(Runnable task) {
        // Measured from the last shown ad, not from when scheduling started. While nothing has
        // been shown, lastShownAt is 0, so the full uptime counts as elapsed.
        long remaining = delayMillis - (SystemClock.elapsedRealtime() - lastShownAt);
        if (remaining > 0) {
            handler.sendMessageDelayed(handler.obtainMessage(1, task), remaining);
        } else {
            task.run();
        }
    }

    // Waiting is only worthwhile when ads are enabled and one is ready or the region is not restricted.
    private boolean shouldSkipAd() {
        if (!FeatureFlags.adsEnabled) {
            return true;
        }
        AdvManager adManager = AdvManager.get();
        // Returns true, ending the countdown, only when neither ad is ready and the region is
        // restricted.
        return !adManager.isAdReady("ADMOB_APP_OPEN") && !adManager.isAdReady("ADMOB_INTERSTITIAL_MAIN") && RegionUtils.isRestricted(context);
    }

    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    public void markShown() {
        // Starts the interval that later scheduleShow calls wait out.
        lastShownAt = SystemClock.elapsedRealtime();
    }

    private void retryLater(Runnable task, long delayMillis, long intervalMillis) {
        scheduleShow(task, delayMillis, intervalMillis);
    }
}
