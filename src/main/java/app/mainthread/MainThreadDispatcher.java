/*
 * Makes every dispatched event reach the EventDispatcher logic on the main thread. A lazily
 * created singleton posts calls from other threads to a main-looper Handler and handles calls
 * already on the main thread directly.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import app.event.EventDispatcher;

public class MainThreadDispatcher extends EventDispatcher {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile MainThreadDispatcher instance;
    private Handler mainHandler;

    private MainThreadDispatcher() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static MainThreadDispatcher getInstance() {
        if (instance == null) {
            synchronized (MainThreadDispatcher.class) {
                if (instance == null) {
                    instance = new MainThreadDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void dispatch(final Object event) {
        // 检查是否在主线程中
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getInstance().dispatch(event);
                }
            });
        } else {
            super.dispatch(event);
        }
    }

}
