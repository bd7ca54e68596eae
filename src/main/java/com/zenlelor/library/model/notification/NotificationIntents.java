/*
 * Builds the PendingIntents for the notification and widget buttons. Each one starts
 * EqualizerService with an action string and no extras. The volume buttons share the
 * ACTION_VOLUME_PRESET prefix followed by an index from 0 (mute) to 7 (max), which the service
 * reads back as a number. Each action string produces its own PendingIntent, so one button does
 * not overwrite another's.
 */
package com.zenlelor.library.model.notification;

import android.app.PendingIntent;
import android.content.Context;

import com.zenlelor.library.service.EqualizerService;

/** The PendingIntents of the notification's and the widgets' buttons: each starts EqualizerService with an action. */
public class NotificationIntents {

    private static PendingIntent action(Context context, String action) {
        // FLAG_IMMUTABLE keeps the intent from being changed by whoever sends it, and
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent that already exists.
        return EqualizerService.createPendingIntent(context, action, null,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent volume(Context context, int preset) {
        // Adds the index as text; preset 3 gives an action ending in VOLUME_3.
        return action(context, EqualizerService.ACTION_VOLUME_PRESET + preset);
    }

    public static PendingIntent getToggleIntent(Context context) {
        return action(context, EqualizerService.ACTION_TOGGLE);
    }

    public static PendingIntent getStopIntent(Context context) {
        return action(context, EqualizerService.ACTION_STOP);
    }

    public static PendingIntent getVolumeMuteIntent(Context context) {
        // The service looks up IndexUtils.presets at this same index, so these numbers and that
        // table must stay in the same order.
        return volume(context, 0);
    }

    public static PendingIntent getVolume30Intent(Context context) {
        return volume(context, 1);
    }

    public static PendingIntent getVolume60Intent(Context context) {
        return volume(context, 2);
    }

    public static PendingIntent getVolume100Intent(Context context) {
        return volume(context, 3);
    }

    public static PendingIntent getVolume125Intent(Context context) {
        return volume(context, 4);
    }

    public static PendingIntent getVolume150Intent(Context context) {
        return volume(context, 5);
    }

    public static PendingIntent getVolume175Intent(Context context) {
        return volume(context, 6);
    }

    public static PendingIntent getVolumeMaxIntent(Context context) {
        return volume(context, 7);
    }

    public static PendingIntent getEffectPreviousIntent(Context context) {
        return action(context, EqualizerService.ACTION_EFFECT_PREVIOUS);
    }

    public static PendingIntent getEffectNextIntent(Context context) {
        return action(context, EqualizerService.ACTION_EFFECT_NEXT);
    }

    public static PendingIntent getBassSubtractionIntent(Context context) {
        return action(context, EqualizerService.ACTION_BASS_DOWN);
    }

    public static PendingIntent getBassAdditionIntent(Context context) {
        return action(context, EqualizerService.ACTION_BASS_UP);
    }

    public static PendingIntent getVirtualSubtractionIntent(Context context) {
        return action(context, EqualizerService.ACTION_VIRTUALIZER_DOWN);
    }

    public static PendingIntent getVirtualAdditionIntent(Context context) {
        return action(context, EqualizerService.ACTION_VIRTUALIZER_UP);
    }

    public static PendingIntent getEdgeToggleIntent(Context context) {
        // Both edge actions only change the lighting preference in the service; the audio effects
        // stay as they are.
        return action(context, EqualizerService.ACTION_EDGE_TOGGLE);
    }

    public static PendingIntent getEdgeStopIntent(Context context) {
        return action(context, EqualizerService.ACTION_EDGE_STOP);
    }
}
