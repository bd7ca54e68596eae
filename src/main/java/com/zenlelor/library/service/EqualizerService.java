/*
 * A foreground service whose ongoing notification is rebuilt at creation, at every start command
 * and after every handled action. Buttons and widgets reach it only through start intents whose
 * action names a command; handle then changes EffectManager or the lighting preference. A static
 * field holds the live instance between onCreate and onDestroy, so isRunning and refresh work
 * without binding. With START_STICKY the system may restart a killed service with a null intent,
 * which only redraws the notification.
 */
package com.zenlelor.library.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zenlelor.library.model.notification.NotificationIntents;

import app.core.AppPreferences;
import app.floatingball.IndexUtils;
import effect.EffectManager;
import sound.booster.virtualizer.equalizer.R;

/**
 * The foreground service that keeps the effects running while the app or its widgets are in use.
 * It shows the ongoing notification (effect or volume style, after AppPreferences.getNotifyStyle())
 * and carries out the actions of its buttons and of the widgets (NotificationIntents).
 */
public class EqualizerService extends Service {
    private static final String TAG = "EqualizerService";
    /**
     * Every action starts with this prefix. ACTION_VOLUME_PRESET alone is matched with startsWith,
     * so no other action may begin with its text.
     */
    private static final String PREFIX = "sound.booster.virtualizer.equalizer.action.";
    public static final String ACTION_TOGGLE = PREFIX + "TOGGLE";
    public static final String ACTION_STOP = PREFIX + "STOP";
    /** Followed by the preset index 0..7 (IndexUtils.presets). */
    public static final String ACTION_VOLUME_PRESET = PREFIX + "VOLUME_";
    public static final String ACTION_EFFECT_PREVIOUS = PREFIX + "EFFECT_PREVIOUS";
    public static final String ACTION_EFFECT_NEXT = PREFIX + "EFFECT_NEXT";
    public static final String ACTION_BASS_DOWN = PREFIX + "BASS_DOWN";
    public static final String ACTION_BASS_UP = PREFIX + "BASS_UP";
    public static final String ACTION_VIRTUALIZER_DOWN = PREFIX + "VIRTUALIZER_DOWN";
    public static final String ACTION_VIRTUALIZER_UP = PREFIX + "VIRTUALIZER_UP";
    public static final String ACTION_EDGE_TOGGLE = PREFIX + "EDGE_TOGGLE";
    public static final String ACTION_EDGE_STOP = PREFIX + "EDGE_STOP";
    /** A widget row: selects the effect with EXTRA_EFFECT_ID. */
    public static final String ACTION_SELECT_EFFECT = PREFIX + "SELECT_EFFECT";
    public static final String EXTRA_EFFECT_ID = "effect_id";
    private static final String CHANNEL_ID = "equalizer";
    /**
     * Every startForeground call uses this id, so each rebuild replaces the notification in place.
     */
    public static final int NOTIFICATION_ID = 1001;
    /**
     * Step for the bass and virtualizer buttons; bass 0.5 becomes 0.6 or 0.4.
     */
    private static final float STEP = 0.1f;

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private static EqualizerService running;

    public static boolean isRunning() {
        return running != null;
    }

    /** Starts the service (in the foreground); a refused start is only logged. */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, EqualizerService.class);
            // From Android O the service must call startForeground soon after this start; onCreate
            // does so through showNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException e) {
            // Android 12+ refuses starts from the background.
            Log.e(TAG, "service start refused", e);
        }
    }

    /** Rebuilds the notification of the running service. */
    public static void refresh() {
        // Does nothing if the service is not running; it does not start it.
        if (running != null) {
            running.showNotification();
        }
    }

    /** A PendingIntent that starts this service with the action and extras (either may be null). */
    public static PendingIntent createPendingIntent(Context context, String action, Bundle extras, int flags) {
        Intent intent = new Intent(context, EqualizerService.class);
        intent.setAction(action);
        if (extras != null) intent.putExtras(extras);
        // Different actions give different request codes; a null action uses 0.
        int requestCode = action == null ? 0 : action.hashCode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, requestCode, intent, flags);
        }
        return PendingIntent.getService(context, requestCode, intent, flags);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init and the first notification, so any refresh during init already reaches
        // this instance.
        running = this;
        EffectManager.getInstance().init();
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before handle, so startForeground is called on every start, even one that stops the
        // service.
        showNotification();
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            handle(action, intent);
        }
        return START_STICKY;
    }

    private void handle(String action, Intent intent) {
        EffectManager manager = EffectManager.getInstance();
        // Stop returns early, so the notification is not rebuilt after it is removed.
        if (ACTION_STOP.equals(action)) {
            stopForeground(true);
            stopSelf();
            return;
        }
        if (ACTION_TOGGLE.equals(action)) {
            manager.setEnabled(!manager.isEnabled(), true);
        } else if (action.startsWith(ACTION_VOLUME_PRESET)) {
            // The text after the prefix is the preset index; VOLUME_7 gives 7.
            applyVolumePreset(Integer.parseInt(action.substring(ACTION_VOLUME_PRESET.length())));
        } else if (ACTION_EFFECT_PREVIOUS.equals(action)) {
            // -1 steps back through the effect list and 1 steps forward.
            manager.selectNext(-1);
        } else if (ACTION_EFFECT_NEXT.equals(action)) {
            manager.selectNext(1);
        } else if (ACTION_BASS_DOWN.equals(action)) {
            manager.setBassStrength(manager.getBass() - STEP, true);
        } else if (ACTION_BASS_UP.equals(action)) {
            manager.setBassStrength(manager.getBass() + STEP, true);
        } else if (ACTION_VIRTUALIZER_DOWN.equals(action)) {
            manager.setVirtualizerStrength(manager.getVirtualizer() - STEP, true);
        } else if (ACTION_VIRTUALIZER_UP.equals(action)) {
            manager.setVirtualizerStrength(manager.getVirtualizer() + STEP, true);
        } else if (ACTION_EDGE_TOGGLE.equals(action)) {
            AppPreferences.getInstance().setLightingEnabled(!AppPreferences.getInstance().isLightingEnabled());
        } else if (ACTION_EDGE_STOP.equals(action)) {
            AppPreferences.getInstance().setLightingEnabled(false);
        } else if (ACTION_SELECT_EFFECT.equals(action)) {
            // Without the extra the id is -1; every effect with a matching id is selected, and
            // none if no id matches.
            int id = intent.getIntExtra(EXTRA_EFFECT_ID, -1);
            for (com.prisario.equalizer.entity.Effect effect : manager.getEffectList()) {
                if (effect.getId() == id) manager.selectEffect(effect);
            }
        }
        // Every action that reaches this point, recognised or not, ends with a notification
        // showing the new state.
        showNotification();
    }

    /** The eight presets; the max one asks first on the main screen while the user has not confirmed it. */
    private void applyVolumePreset(int index) {
        EffectManager manager = EffectManager.getInstance();
        // values[0] is the preset's volume and values[1] its boost, as used below.
        float[] values = IndexUtils.getValues(index, IndexUtils.presets);
        // Only the last preset needs confirming. While isFirstClickMaxVolume is true, it is not
        // applied here; EqualizerActivity is opened by class name with the preset's boost.
        if (index == IndexUtils.getCount() - 1 && AppPreferences.getInstance().isFirstClickMaxVolume()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this, "com.zenlelor.library.activity.EqualizerActivity"));
            // Needed because a service has no activity task to start into.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_INTENT_TO_MAX_VOLUME_BOOSTER", true);
            intent.putExtra("KEY_INTENT_TO_MAX_BOOSTER", values[1]);
            startActivity(intent);
            return;
        }
        // Stores the current volume before it is overwritten.
        manager.setLastVolume(manager.getVolume());
        manager.setVolume(values[0], 0, false);
        manager.setBoost(values[1], true, 0);
        // Runs once, after both volume and boost are set.
        manager.applyEffects(false, false, false);
    }

    void showNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is created only once on Android O and later; low importance keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel),
                    NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    Notification buildNotification() {
        EffectManager manager = EffectManager.getInstance();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.effect_notify)
                .setOngoing(true)
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Null when the package has no launch activity; the notification then has no tap action.
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        String state = getString(manager.isEnabled() ? R.string.notification_on : R.string.notification_off);
        // Style 1 is the volume layout; any other value gives the effect layout.
        if (AppPreferences.getInstance().getNotifyStyle() == 1) {
            // Volume and boost are summed as fractions; 1.0 and 0.5 give 150.
            int percent = Math.round((manager.getVolume() + manager.getBoost()) * 100);
            builder.setContentTitle(getString(R.string.notification_volume, percent))
                    .setContentText(state)
                    .addAction(0, getString(R.string.notification_mute), NotificationIntents.getVolumeMuteIntent(this))
                    .addAction(0, getString(R.string.notification_volume_100), NotificationIntents.getVolume100Intent(this))
                    .addAction(0, getString(R.string.notification_volume_max), NotificationIntents.getVolumeMaxIntent(this));
        } else {
            // The settings' Equalizer and Bass rows show the preset and the bass buttons.
            boolean showPresets = AppPreferences.getInstance().getBoolean("preference_settings_equalizer", true);
            builder.setContentTitle(manager.getCurrentEffect().getName(this))
                    .setContentText(state);
            // Previous and next sit on either side of the on/off button; when presets are hidden,
            // only the toggle is left.
            if (showPresets) {
                builder.addAction(0, getString(R.string.notification_previous), NotificationIntents.getEffectPreviousIntent(this));
            }
            builder.addAction(0, getString(manager.isEnabled() ? R.string.notification_turn_off : R.string.notification_turn_on),
                    NotificationIntents.getToggleIntent(this));
            if (showPresets) {
                builder.addAction(0, getString(R.string.notification_next), NotificationIntents.getEffectNextIntent(this));
            }
            // The bass buttons are shown by default when the setting has never been saved.
            if (AppPreferences.getInstance().getBoolean("preference_settings_bass", true)) {
                builder.addAction(0, getString(R.string.notification_bass_down), NotificationIntents.getBassSubtractionIntent(this))
                        .addAction(0, getString(R.string.notification_bass_up), NotificationIntents.getBassAdditionIntent(this));
            }
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        // Cleared so isRunning returns false and refresh no longer calls into the destroyed
        // service.
        running = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; clients reach the service only through start intents.
        return null;
    }
}
