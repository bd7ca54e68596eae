package executor;

import android.os.Looper;

public class BackgroundExecutor {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
