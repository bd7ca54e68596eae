/*
 * Lazily creates one Handler bound to the main looper and hands it out, so callers on any thread
 * can post work to the main thread.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler.
 */
public class ThreadUtil extends Handler {

    private static ThreadUtil instance;

    private ThreadUtil() {
        super(Looper.getMainLooper());
    }

    public static synchronized ThreadUtil getInstance() {
        if (instance == null) instance = new ThreadUtil();
        return instance;
    }

    public static Handler getMainHandler() {
        return getInstance();
    }
}
