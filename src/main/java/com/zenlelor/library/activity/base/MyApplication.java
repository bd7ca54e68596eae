package com.zenlelor.library.activity.base;

import android.app.Application;

import localization.LocaleManager;
import util.AppContext;

/** The application: hands its context to AppContext and holds the app-wide flags. */
public class MyApplication extends Application {

    /** Notification-listener access, refreshed by EqualizerActivity on resume. */
    public static boolean notificationAccessGranted;

    /** A saved music player may be launched directly. */
    public static boolean directLaunchEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.getInstance().init(this);
        // The saved language also reaches what shows before any screen: widgets and the notification.
        LocaleManager.refreshLocale(this);
    }
}
