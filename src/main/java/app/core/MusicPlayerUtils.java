/*
 * Static helpers around the equalizer UI: color and drawable tweaks, PendingIntents that reopen
 * the app, notification-listener checks and settings navigation, launching another app, and
 * discovery of installed music players. Player discovery queries the package manager for several
 * kinds of audio handlers, narrows most of them against the apps that can view audio through
 * retainMatching, and turns the survivors into entities while caching each app's icon. The icon
 * cache is one static map created lazily by getMusicPlayerList, prepare or putAppIcon and read by
 * getAppIcon, which returns null until one of them has run.
 */
package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.media.MediaBrowserService;
import android.text.TextUtils;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import app.ids.AppResourceIds;
import app.ids.WidgetInfoIds;

import com.zenlelor.library.activity.ActivityNotificationAccessGide;
import com.zenlelor.library.activity.ActivityWelcome;
import com.zenlelor.library.activity.EqualizerActivity;
import com.zenlelor.library.entity.MusicPlayerEntity;
import com.zenlelor.library.widget.Widget1x1;
import com.zenlelor.library.widget.Widget4x1;
import com.zenlelor.library.widget.WidgetEffect4x1;
import com.zenlelor.library.widget.WidgetEqualizer;
import com.prisario.equalizer.service.EqualizerRemoteService;

import media.PendingIntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import entity.WidgetEntity;

import util.DeviceUtil;
import util.LogUtils;

public abstract class MusicPlayerUtils {

    /**
     * Maps package name to icon Drawable; stays null until first needed, and no entry is ever
     * removed, so an icon cached once is reused by later lists.
     */
    private static Map icons;

    /**
     * Clamps the factor to 0..1, then replaces the top byte of the color. Example: 0.5 gives 127
     * (127.5 truncated), so 0xFF336699 becomes 0x7F336699.
     */
    public static int withAlpha(int color, float alphaValue) {
        if (alphaValue < 0) {
            alphaValue = 0f;
        }
        if (alphaValue > 1) {
            alphaValue = 1f;
        }
        int alpha = (int) (alphaValue * 255f);
        return (alpha << 24) | (color & 0x00ffffff);
    }

    /**
     * Keeps hue and saturation and overwrites the HSV value component, where 0 is black and 1 is
     * full brightness.
     */
    public static int withBrightness(int color, float value) {
        float hsv[] = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = value;
        return Color.HSVToColor(hsv);
    }

    /**
     * The radius is applied to all four corners, and the colors run in the given orientation.
     */
    public static Drawable createGradientDrawable(float radius, int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setColors(colors);
        return gradientDrawable;
    }

    // Keeps in "to" only entries whose package also appears in "from"; each match is consumed from "from".
    public static void retainMatching(ArrayList to, ArrayList from) {
        // Removing through the iterators keeps both loops valid while the lists shrink. Example:
        // to = [A, B, A] and from = [A, C] keep only the first A; B has no partner, the second A
        // finds none because the first consumed it, and from ends as [C].
        for (Iterator toIterator = to.iterator(); toIterator.hasNext(); ) {
            ResolveInfo toInfo = (ResolveInfo) toIterator.next();
            boolean matched = false;
            for (Iterator fromIterator = from.iterator(); fromIterator.hasNext(); ) {
                ResolveInfo fromInfo = (ResolveInfo) fromIterator.next();
                // Matches by resolved package name, so two different components of the same app
                // pair with each other.
                if (equalsSafe(getResolvedPackage(toInfo), getResolvedPackage(fromInfo))) {
                    fromIterator.remove();
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                toIterator.remove();
            }
        }
    }

    public static PendingIntent createLauncherIntent(Context context) {
        // Derived from elapsed time so that successive calls tend to get different request codes;
        // the int cast keeps only the low 32 bits of the millisecond count.
        int requestCode = (int) SystemClock.elapsedRealtime() + 2;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("hideEnterAd", true);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, ActivityWelcome.class);
        intent.setFlags(270532640);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntentUtils.pendingFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static PendingIntent createMaxVolumeIntent(Context context) {
        // Targets EqualizerActivity by explicit component in this app's own package and carries a
        // boolean extra that the activity can read on launch.
        int requestCode = PendingIntentUtils.requestCode();
        Intent intent = new Intent();
        intent.putExtra("KEY_INTENT_TO_MAX_VOLUME_BOOSTER", true);
        intent.setComponent(new ComponentName(context.getPackageName(), EqualizerActivity.class.getName()));
        intent.setFlags(337641472);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntentUtils.pendingFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static Drawable getAppIcon(String packageName) {
        // Null both before the cache exists and for any package never cached.
        return icons == null ? null : (Drawable) icons.get(packageName);
    }

    public static boolean isArcDevice(Context context) {
        // A null context gives false instead of throwing; otherwise the answer is the package
        // manager's check for the named system feature.
        return context == null ? false : context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    public static List getMusicPlayerList(Activity activity) {
        List<MusicPlayerEntity> list = new ArrayList<>();
        // Any failure in the queries below is logged, and whatever the list holds by then is
        // returned instead of an exception.
        try {
            if (icons == null) {
                icons = new HashMap();
            }
            PackageManager pm = activity.getPackageManager();
            String packageName;
            // One known package is probed by name first and added only when installed and enabled,
            // so it leads the list; its label falls back to a fixed name when empty, and a missing
            // package just throws into the logging catch.
            try {
                PackageInfo packageInfo = pm.getPackageInfo("com.pandora.android", PackageManager.GET_ACTIVITIES);
                if (packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.enabled) {
                    packageName = "com.pandora.android";
                    CharSequence applicationLabel = pm.getApplicationLabel(packageInfo.applicationInfo);
                    String name = TextUtils.isEmpty(applicationLabel) ? "Pandora" : applicationLabel.toString();
                    list.add(new MusicPlayerEntity(packageName, name));
                    if (!icons.containsKey(packageName)) {
                        icons.put(packageName, packageInfo.applicationInfo.loadIcon(pm));
                    }
                }
            } catch (Exception e1) {
                LogUtils.error("getMusicPlayerList", "e1: " + e1);
            }

            // Collects app-music launchers unfiltered, then filtered search handlers, media-button
            // receivers and media browser services.
            ArrayList<ResolveInfo> queryList = new ArrayList();
            Intent appMusicIntent = new Intent(Intent.ACTION_MAIN);
            appMusicIntent.addCategory(Intent.CATEGORY_APP_MUSIC);
            queryList.addAll(pm.queryIntentActivities(appMusicIntent, 0));

            Intent appFileIntent = new Intent(Intent.ACTION_VIEW);
            appFileIntent.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*");
            List appFileList = pm.queryIntentActivities(appFileIntent, 0);
            // Copied so the filtering below can remove entries without touching the list the
            // package manager returned.
            ArrayList<ResolveInfo> appFileDisplayList = new ArrayList<ResolveInfo>(appFileList);

            Intent appSearchIntent = new Intent(MediaStore.INTENT_ACTION_MEDIA_SEARCH);
            List appSearchList = pm.queryIntentActivities(appSearchIntent, 0);
            ArrayList<ResolveInfo> appSearchListDisplayList = new ArrayList<ResolveInfo>(appSearchList);
            // Search handlers survive only if their package also handles audio VIEW.
            // retainMatching consumes matches from appFileDisplayList, so each later query filters
            // against what is left, and the order of these calls changes the result.
            MusicPlayerUtils.retainMatching(appSearchListDisplayList, appFileDisplayList);
            queryList.addAll(appSearchListDisplayList);
            // A null package name means receivers from every app are considered.
            queryList.addAll(MusicPlayerUtils.queryMediaButtonReceivers(
                    pm,
                    null,
                    appFileDisplayList));

            queryList.addAll(
                    MusicPlayerUtils.queryMediaBrowserServices(
                            pm,
                            null,
                            appFileDisplayList));

            // Deduplicates with list.contains, so duplicates are dropped only as far as
            // MusicPlayerEntity.equals treats them as equal; the first occurrence and its label
            // win, and an icon already cached for the package is kept.
            for (ResolveInfo info : queryList) {
                packageName = MusicPlayerUtils.getResolvedPackage(info);
                MusicPlayerEntity entity = new MusicPlayerEntity(packageName, info.loadLabel(pm).toString());
                // This one hard-coded package is always left out of the list.
                if (!"com.alibaba.android.rimet".equals(packageName)) {
                    if (!list.contains(entity)) {
                        list.add(entity);
                        if (!icons.containsKey(packageName)) {
                            icons.put(packageName, info.loadIcon(pm));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("getMusicPlayerList", e);
        }
        return list;
    }

    /**
     * Tries resolvePackageName, then the activity's package, then the service's, taking the first
     * non-empty one; returns an empty string rather than null so callers can compare results
     * without null checks.
     */
    public static String getResolvedPackage(ResolveInfo info) {
        if (info == null) {
            return "";
        }
        String packageName = info.resolvePackageName;
        if (TextUtils.isEmpty(packageName) && info.activityInfo != null) {
            packageName = info.activityInfo.packageName;
        }
        if (TextUtils.isEmpty(packageName) && info.serviceInfo != null) {
            packageName = info.serviceInfo.packageName;
        }
        return packageName == null ? "" : packageName;
    }

    /** True when the user's font scale is above the default. */
    public static boolean isLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale > 1.0f;
    }

    /**
     * Masks out the screen size class, so both large and xlarge count.
     */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Checks that some activity handles the listener settings action; any exception is read as
     * false.
     */
    public static boolean hasNotificationListenerSettings(Activity activity) {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            return intent.resolveActivity(activity.getPackageManager()) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static List getWidgetList() {
        // Builds a new list on each call, with four widget types in a fixed order, each paired
        // with its resource id and provider-info id.
        List widgetList = new ArrayList();
        widgetList.add(new WidgetEntity(Widget1x1.class, AppResourceIds.widget1x1, WidgetInfoIds.widget1x1Info));
        widgetList.add(new WidgetEntity(Widget4x1.class, AppResourceIds.widget4x1, WidgetInfoIds.widget4x1Info));
        widgetList.add(new WidgetEntity(WidgetEffect4x1.class, AppResourceIds.widgetEffect4x1, WidgetInfoIds.widgetEffect4x1Info));
        widgetList.add(new WidgetEntity(WidgetEqualizer.class, AppResourceIds.widgetEqualizer, WidgetInfoIds.widgetEqualizerInfo));
        return widgetList;
    }

    /**
     * Two nulls are equal; a null and a non-null value are not.
     */
    public static boolean equalsSafe(Object value1, Object value2) {
        if (value1 == null) {
            return value2 == null;
        }
        return value1.equals(value2);
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        // True when this app's own package is among those granted notification-listener access.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void openNotificationAccessSettings(Activity activity, int requestCode) {
        Intent intent;
        ComponentName componentName;
        try {
            // First tries the per-component detail screen, passing the listener's flattened
            // component name both as the standard extra and through the settings fragment-args
            // keys; if that screen resolves, it opens and the method returns.
            if (DeviceUtil.isNotificationDetailSupported()) {
                intent = new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS");
                String packageName = activity.getPackageName();
                componentName = new ComponentName(packageName, EqualizerRemoteService.class.getName());
                String flatString = componentName.flattenToString();
                intent.putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME", flatString);
                Bundle showFragmentArgs = new Bundle();
                String settingsKey = ":settings:fragment_args_key";
                showFragmentArgs.putString(settingsKey, flatString);
                intent.putExtra(settingsKey, flatString);
                intent.putExtra(":settings:show_fragment_args", showFragmentArgs);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivityForResult(intent, requestCode);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback when the detail screen is unsupported, does not resolve or threw: opens the
        // general listener list if it resolves, then starts the guide activity whether or not that
        // list opened.
        try {
            intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, requestCode);
            }
            ActivityNotificationAccessGide.start(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sets up the shared icon cache ahead of the first list, so icons can be added at once. */
    public static void prepare(Context context) {
        if (icons == null) {
            icons = new HashMap<>();
        }
    }

    /**
     * Overwrites any icon already cached for the package, unlike getMusicPlayerList, which keeps
     * the first one it cached.
     */
    public static void putAppIcon(String packageName, Drawable icon) {
        if (icons == null) {
            icons = new HashMap<>();
        }
        icons.put(packageName, icon);
    }

    public static ArrayList queryMediaBrowserServices(PackageManager pm, String packageName, ArrayList<ResolveInfo> filter) {
        // A non-empty package name limits the query to that app; null or empty searches every app.
        Intent intent = new Intent(MediaBrowserService.SERVICE_INTERFACE);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        ArrayList query = new ArrayList();
        // A null package manager gives an empty result instead of throwing.
        List queryIntentServices = pm != null ? pm.queryIntentServices(intent, 0) : null;
        if (queryIntentServices != null) {
            query.addAll(queryIntentServices);
        }
        if (filter != null) {
            // Matched entries are also removed from filter, so the caller's list shrinks.
            retainMatching(query, filter);
        }
        return query;
    }

    public static ArrayList queryMediaButtonReceivers(PackageManager pm, String packageName, ArrayList<ResolveInfo> filter) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        ArrayList query = new ArrayList();
        List queryBroadcastReceivers = pm != null ? pm.queryBroadcastReceivers(intent, 0) : null;
        if (queryBroadcastReceivers != null) {
            query.addAll(queryBroadcastReceivers);
        }
        // Consumes matches from filter, the same way queryMediaBrowserServices does.
        retainMatching(query, filter);
        return query;
    }

    public static boolean launchMusicApp(Context context, String packageName) {
        // Tries the package's launch intent first, then any launcher activity in that package; any
        // failure, including finding neither, returns false.
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            } else {
                Intent intentToResolve = new Intent(Intent.ACTION_MAIN);
                intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
                intentToResolve.setPackage(packageName);
                ResolveInfo resolveInfo = packageManager.resolveActivity(intentToResolve, 0);
                if (resolveInfo != null && resolveInfo.activityInfo != null) {
                    Intent launcherIntent = new Intent();
                    launcherIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                    context.startActivity(launcherIntent);
                    return true;
                }
                // Thrown only to reach the shared catch, so that finding no activity also reports
                // false.
                throw new ActivityNotFoundException();
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static void tintSwitch(SwitchCompat switchCompat, int activeColor, int inactiveColor, boolean checked) {
        // Tracks use the given colors with reduced alpha: the active track always gets 77 of 255,
        // and the inactive track gets 77 when checked is true and 33 otherwise.
        int trackColor = ColorUtils.setAlphaComponent(activeColor, checked ? 77 : 77);
        int trackInactive = ColorUtils.setAlphaComponent(inactiveColor, checked ? 77 : 33);

        Drawable thumb = switchCompat.getThumbDrawable();
        // A state list takes the first matching row, so the checked state uses the active color
        // and every other state falls through to the empty row with the inactive color.
        final android.content.res.ColorStateList thumbTint = new android.content.res.ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        }, new int[]{activeColor, inactiveColor});
        DrawableCompat.setTintList(thumb, thumbTint);

        Drawable track = switchCompat.getTrackDrawable();
        final android.content.res.ColorStateList trackTint = new android.content.res.ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        }, new int[]{trackColor, trackInactive});
        DrawableCompat.setTintList(track, trackTint);
    }
}
