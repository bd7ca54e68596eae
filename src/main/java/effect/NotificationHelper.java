/*
 * Switches the listener service component on or off through the package manager, using the context
 * held by AppContext, so callers need no context of their own.
 */
package effect;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.prisario.equalizer.service.EqualizerRemoteService;

import util.AppContext;

/**
 * Turns the app's notification listener (EqualizerRemoteService) on or off as a component.
 */
public class NotificationHelper {

    public static void setListenerEnabled(boolean enabled) {
        Context context = AppContext.getInstance().getContext();
        // Switching off sets the default state rather than disabled, so the manifest's own setting
        // applies again; DONT_KILL_APP keeps the app's process running.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, EqualizerRemoteService.class),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                PackageManager.DONT_KILL_APP);
    }
}
