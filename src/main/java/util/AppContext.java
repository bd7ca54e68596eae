/*
 * Keeps the Application passed to init and an ordered list of live activities, which the lifecycle
 * callbacks it registers on that application keep up to date. The last entry is the activity most
 * recently created or resumed. Everything here needs init to have run first: before that, the
 * getters return null and register throws NullPointerException.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The application context, and the activity now in front, for code that has no Context of its own.
 */
public class AppContext implements Application.ActivityLifecycleCallbacks {

    private static final AppContext INSTANCE = new AppContext();

    private Application application;
    private final List<Activity> activities = new ArrayList<>();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // Calling init again with the same application does nothing. A different application takes
        // over the callbacks and starts with an empty activity list.
        if (this.application != application) {
            if (this.application != null) {
                this.application.unregisterActivityLifecycleCallbacks(this);
            }
            this.application = application;
            activities.clear();
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Passes the application's activity callbacks on to another listener. */
    public void register(Application.ActivityLifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /**
     * Returns null when no activity is tracked. Pausing or stopping leaves an activity in the
     * list, so the result may be one no longer on screen.
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing and then adding moves an activity that is already listed to the end, so each
        // activity appears once. For example, [A, B] becomes [B, A] after A resumes.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
