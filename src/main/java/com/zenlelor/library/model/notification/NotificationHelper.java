/*
 * Builds two ongoing notifications out of custom RemoteViews: an edge notification from
 * getDordaVoNotification and a music notification from getNotification. Each method makes sure its
 * low-importance channel exists on Android 8.0 and later, builds its views, attaches
 * PendingIntents taken from the superclass a_2, and then sets the compat builder's options.
 * getNotification reads its state up front and chooses between the effect layouts and the volume
 * layouts based on o_2.A().I(). The only state kept between calls is the cached
 * NotificationManager; every call otherwise starts a fresh builder and fresh views.
 */
package com.zenlelor.library.model.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Keep;

import e5.m_2;

import g3.o_2;
import g3.q_2;
import g3.r_2;

import i2.e_2;
import i2.f_2;
import i2.g_2;
import i2.i_2;

import s5.d_2;

/**
 * 显示通知栏控制器
 */
@Keep
public class NotificationHelper extends a_2 {

    /**
     * Fetched lazily the first time either method runs on Android 8.0 or later and reused after
     * that. On older versions it stays null, which is harmless because it is only used inside the
     * channel branch.
     */
    private NotificationManager mNotificationManager;

    @Override
    public Notification getDordaVoNotification(Context context) {
        boolean isOn = o_2.A().q();
        // Index 1 of the K() array is used when isOn is true and index 0 otherwise, so K() must
        // return at least two icon ids.
        int stateIconId = t2.b_2.u().p().K()[isOn ? 1 : 0];
        androidx.core.app.m_2.e_2 builder = new androidx.core.app.m_2.e_2(context, context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            }
            // The channel is looked up before it is created, so an existing "edge_channel" is
            // reused rather than rebuilt on every notification refresh.
            NotificationChannel channel = mNotificationManager.getNotificationChannel("edge_channel");
            if (channel == null) {
                channel = new NotificationChannel("edge_channel", "Edge channel", NotificationManager.IMPORTANCE_LOW);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mNotificationManager.createNotificationChannel(channel);
            }
        } else {
            // Channels do not exist before Android 8.0, so there the importance is given as a
            // per-notification priority instead.
            builder.n(Notification.PRIORITY_DEFAULT);
        }
        // createEdgeContentViews is called twice so that m and l each receive their own
        // RemoteViews instance rather than a shared one.
        builder.m(createEdgeContentViews(context, stateIconId));
        builder.l(createEdgeContentViews(context, stateIconId));
        builder.i(r_2.g(context));
        builder.x(e_2.j3);
        builder.t(true);
        // The group key differs from the music notification's "group1", so the two notifications
        // are not grouped together.
        builder.q("group2");
        builder.v(2);
        // This id must match the one created above; if the two strings drift apart, the
        // notification targets a channel that was never created on Android 8.0 and later.
        builder.h("edge_channel");//适配Android8.0及更高的系统
        // The timestamp is taken fresh on every build, so each rebuild carries the current time.
        builder.B(System.currentTimeMillis());
        builder.w(false);
        builder.u(false);
        builder.g("service");
        builder.A(Notification.VISIBILITY_PUBLIC);
        return builder.b();
    }


    @Override
    public Notification getNotification(Context context) {
        // Every value the layouts need is read once here, so both branches below see the same
        // snapshot of state.
        String selectTitle = e5.i_2.i().o().d(context);
        t2.a_2 commonEffectManager = t2.b_2.u().p();
        int maxVolume = commonEffectManager.j();
        int[] volumeIconArray = commonEffectManager.M();
        // The same icon choice as in the edge notification, but keyed on e5.i_2.i().k(): index 1
        // when it is true, index 0 otherwise.
        int stateIconId = t2.b_2.u().p().K()[e5.i_2.i().k() ? 1 : 0];
        // The factor is multiplied by 100 and the int cast truncates toward zero. For example,
        // 0.456 becomes 45.6, then 45, then "45%". Virtual surround below is formatted the same
        // way.
        String bassPercent = (int) (e5.i_2.i().m() * 100) + "%";
        String virtualPercent = (int) (e5.i_2.i().w() * 100) + "%";

        androidx.core.app.m_2.e_2 builder = new androidx.core.app.m_2.e_2(context, context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            }
            // A separate channel, "music_play_channel", created the same way as the edge channel,
            // so both notifications can exist side by side.
            NotificationChannel channel = mNotificationManager.getNotificationChannel("music_play_channel");
            if (channel == null) {
                channel = new NotificationChannel("music_play_channel", "Music channel", NotificationManager.IMPORTANCE_LOW);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mNotificationManager.createNotificationChannel(channel);
            }
        } else {
            builder.n(Notification.PRIORITY_DEFAULT);
        }
        //音效模式 0  音量模式 1
        if (o_2.A().I() == 0) {
            builder.m(createEffectSmallContentViews(context, stateIconId, selectTitle, bassPercent, virtualPercent));
            builder.l(createEffectBigContentViews(context, stateIconId, selectTitle, bassPercent, virtualPercent));
        } else {
            // The computed volume serves two roles. It is formatted through q_2.a for display, and
            // it is passed as current so that createVolumeBigContentViews can compare it with 0
            // through 7 to decide which step icon to highlight.
            int volume = s2.a_2.b(e5.i_2.i().l(), e5.i_2.i().s(), s2.a_2.h);
            // Concatenating with the empty string turns whatever q_2.a returns into its String
            // form.
            String currentVolume = "" + q_2.a(volume);
            builder.m(createVolumeSmallContentViews(context, currentVolume));
            builder.l(createVolumeBigContentViews(context, currentVolume, volumeIconArray, volume, maxVolume));
        }

        builder.i(r_2.g(context));
        builder.x(e_2.j3);
        builder.t(true);
        builder.q("group1");
        // Only the music notification passes selectTitle to z; the edge notification does not.
        builder.z(selectTitle);
        builder.v(2);
        builder.h("music_play_channel");//适配Android8.0及更高的系统
        builder.B(System.currentTimeMillis());
        builder.w(false);
        builder.u(false);
        builder.g("service");
        builder.A(Notification.VISIBILITY_PUBLIC);
        return builder.b();
    }


    //音量模式+大布局
    private RemoteViews createVolumeBigContentViews(Context context, String currentVolume, int[] volumeIconArray, int current, int max) {
        // The layout is chosen by m_2.a().e(): L0 when it is true, K0 otherwise. The effect
        // layouts and the small volume layout switch on the same call.
        RemoteViews volumeBigContentViews;
        if (m_2.a().e()) {
            volumeBigContentViews = new RemoteViews(context.getPackageName(), g_2.L0);
        } else {
            volumeBigContentViews = new RemoteViews(context.getPackageName(), g_2.K0);
        }
        // When d_2.f() is true, the root view f_2.a2 gets color 0x0, which is fully transparent in
        // ARGB, instead of the layout's own background.
        if (d_2.f()) {
            //背景颜色（透明）
            volumeBigContentViews.setInt(f_2.a2, "setBackgroundColor", 0x0);
        }
        //布局方向
        volumeBigContentViews.setInt(f_2.a2, "setLayoutDirection", s5.m_2.d(context) ? 1 : 0);
        //关闭
        PendingIntent intent = getStopIntent(context);
        // All four effect and volume builders bind the same getStopIntent to the close view J2.
        // The edge builder uses getEdgeStopIntent instead.
        volumeBigContentViews.setOnClickPendingIntent(f_2.J2, intent);
        //静音
        volumeBigContentViews.setOnClickPendingIntent(f_2.o3,
                getVolumeMuteIntent(context));
        //30%
        volumeBigContentViews.setOnClickPendingIntent(f_2.f3,
                getVolume30Intent(context));
        //60%
        volumeBigContentViews.setOnClickPendingIntent(f_2.i3,
                getVolume60Intent(context));
        //100%
        volumeBigContentViews.setOnClickPendingIntent(f_2.T2,
                getVolume100Intent(context));
        //125%
        volumeBigContentViews.setOnClickPendingIntent(f_2.W2,
                getVolume125Intent(context));
        //150%
        volumeBigContentViews.setOnClickPendingIntent(f_2.Z2,
                getVolume150Intent(context));
        //175%
        volumeBigContentViews.setOnClickPendingIntent(f_2.c3,
                getVolume175Intent(context));
        //最大
        volumeBigContentViews.setOnClickPendingIntent(f_2.l3,
                getVolumeMaxIntent(context));

        // There are eight step icons, one for each position from 0 to 7. A step gets
        // volumeIconArray[1] when its position equals current and volumeIconArray[0] otherwise.
        // For example, current 3 highlights only U2, and a current outside 0 to 7 highlights none.
        volumeBigContentViews.setImageViewResource(f_2.p3, volumeIconArray[0 == current ? 1 : 0]);
        volumeBigContentViews.setImageViewResource(f_2.g3, volumeIconArray[1 == current ? 1 : 0]);
        volumeBigContentViews.setImageViewResource(f_2.j3, volumeIconArray[2 == current ? 1 : 0]);
        volumeBigContentViews.setImageViewResource(f_2.U2, volumeIconArray[3 == current ? 1 : 0]);
        volumeBigContentViews.setImageViewResource(f_2.X2, volumeIconArray[4 == current ? 1 : 0]);
        volumeBigContentViews.setImageViewResource(f_2.a3, volumeIconArray[5 == current ? 1 : 0]);
        volumeBigContentViews.setImageViewResource(f_2.d3, volumeIconArray[6 == current ? 1 : 0]);
        volumeBigContentViews.setImageViewResource(f_2.m3, volumeIconArray[7 == current ? 1 : 0]);

        // The value passed as max, which comes from commonEffectManager.j(), is applied as the
        // text color int on all eight step labels.
        volumeBigContentViews.setTextColor(f_2.q3, max);
        volumeBigContentViews.setTextColor(f_2.h3, max);
        volumeBigContentViews.setTextColor(f_2.k3, max);
        volumeBigContentViews.setTextColor(f_2.V2, max);
        volumeBigContentViews.setTextColor(f_2.Y2, max);
        volumeBigContentViews.setTextColor(f_2.b3, max);
        volumeBigContentViews.setTextColor(f_2.e3, max);
        volumeBigContentViews.setTextColor(f_2.n3, max);
        // Only the first step label q3 and the last step label n3 get their text set here; the
        // other six step labels are left as they are.
        volumeBigContentViews.setTextViewText(f_2.G2, context.getString(i_2.e));
        volumeBigContentViews.setTextViewText(f_2.q3, context.getString(i_2.y1));
        volumeBigContentViews.setTextViewText(f_2.n3, context.getString(i_2.x1));

        volumeBigContentViews.setTextViewText(f_2.S2, currentVolume);
        // When c_2.a() is true, K2 is set to GONE so it also gives up its space. Each effect and
        // volume builder repeats this check, but the edge builder does not.
        if (c_2.a()) {
            volumeBigContentViews.setViewVisibility(f_2.K2, View.GONE);
        }
        return volumeBigContentViews;
    }

    //音量模式+小布局
    private RemoteViews createVolumeSmallContentViews(Context context, String currentVolume) {
        // This compact counterpart of the big volume view offers only the close action, the title
        // and the current volume text, and has no per-step buttons.
        RemoteViews volumeSmallContentViews;
        if (m_2.a().e()) {
            volumeSmallContentViews = new RemoteViews(context.getPackageName(), g_2.N0);
        } else {
            volumeSmallContentViews = new RemoteViews(context.getPackageName(), g_2.M0);
        }
        if (d_2.f()) {
            //背景颜色（透明）
            volumeSmallContentViews.setInt(f_2.a2, "setBackgroundColor", 0x0);
        }
        //布局方向
        volumeSmallContentViews.setInt(f_2.a2, "setLayoutDirection", s5.m_2.d(context) ? 1 : 0);
        //关闭
        PendingIntent intent = getStopIntent(context);
        volumeSmallContentViews.setOnClickPendingIntent(f_2.J2, intent);
        volumeSmallContentViews.setTextViewText(f_2.S2, currentVolume);
        volumeSmallContentViews.setTextViewText(f_2.G2, context.getString(i_2.e));

        if (c_2.a()) {
            volumeSmallContentViews.setViewVisibility(f_2.K2, View.GONE);
        }
        return volumeSmallContentViews;
    }

    //显示在状态栏上
    private RemoteViews createEffectSmallContentViews(Context context, int iconResId, String selectTitle, String
            bassName, String virtualName) {
        RemoteViews musicSmallContentViews;
        if (m_2.a().e()) {
            musicSmallContentViews = new RemoteViews(context.getPackageName(), g_2.J0);
        } else {
            musicSmallContentViews = new RemoteViews(context.getPackageName(), g_2.I0);
        }
        if (d_2.f()) {
            //背景颜色（透明）
            musicSmallContentViews.setInt(f_2.a2, "setBackgroundColor", 0x0);
        }
        //布局方向
        musicSmallContentViews.setInt(f_2.a2, "setLayoutDirection", s5.m_2.d(context) ? 1 : 0);
        //开关
        PendingIntent toggleIntent = a_2.getToggleIntent(context);
        // N2 works as both the on/off button and the state icon: it receives the toggle intent
        // here and the iconResId image below.
        musicSmallContentViews.setOnClickPendingIntent(f_2.N2, toggleIntent);
        //关闭
        PendingIntent intent = getStopIntent(context);
        musicSmallContentViews.setOnClickPendingIntent(f_2.J2, intent);
        musicSmallContentViews.setImageViewResource(f_2.N2, iconResId);
        //音效：
        musicSmallContentViews.setTextViewText(f_2.G2, context.getString(i_2.i0) + ": " + selectTitle);
        //响度补偿：
        musicSmallContentViews.setTextViewText(f_2.D2, context.getString(i_2.s0) + ": " + bassName);
        //环绕：
        musicSmallContentViews.setTextViewText(f_2.R2, context.getString(i_2.D0) + ": " + virtualName);
        if (c_2.a()) {
            musicSmallContentViews.setViewVisibility(f_2.K2, View.GONE);
        }
        return musicSmallContentViews;
    }

    //显示在通知上
    private RemoteViews createEffectBigContentViews(Context context, int iconResId, String selectTitle, String
            bassName, String virtualName) {
        // isRtl is computed once and drives both the layout direction and the choice of drawables
        // for the previous and next buttons.
        boolean isRtl = s5.m_2.d(context);
        RemoteViews musicBigContentViews;
        if (m_2.a().e()) {
            musicBigContentViews = new RemoteViews(context.getPackageName(), g_2.H0);
            // In left-to-right mode I2 gets g3 and H2 gets e3, and right-to-left swaps them. The
            // click intents stay bound to the same views in both modes: I2 is always previous and
            // H2 is always next.
            musicBigContentViews.setImageViewResource(f_2.I2, isRtl ? e_2.e3 : e_2.g3);
            musicBigContentViews.setImageViewResource(f_2.H2, isRtl ? e_2.g3 : e_2.e3);
        } else {
            // The alternate layout swaps its arrows in the same way, using the d3 and f3
            // drawables.
            musicBigContentViews = new RemoteViews(context.getPackageName(), g_2.G0);
            musicBigContentViews.setImageViewResource(f_2.I2, isRtl ? e_2.d3 : e_2.f3);
            musicBigContentViews.setImageViewResource(f_2.H2, isRtl ? e_2.f3 : e_2.d3);
        }
        if (d_2.f()) {
            //背景颜色（透明）
            musicBigContentViews.setInt(f_2.a2, "setBackgroundColor", 0x0);
        }
        //布局方向
        musicBigContentViews.setInt(f_2.a2, "setLayoutDirection", isRtl ? 1 : 0);
        //开关
        PendingIntent toggleIntent = a_2.getToggleIntent(context);
        musicBigContentViews.setOnClickPendingIntent(f_2.N2, toggleIntent);
        //关闭
        PendingIntent intent = getStopIntent(context);
        musicBigContentViews.setOnClickPendingIntent(f_2.J2, intent);

        //上一个
        musicBigContentViews.setOnClickPendingIntent(f_2.I2, getEffectPreviousIntent(context));

        //下一个
        musicBigContentViews.setOnClickPendingIntent(f_2.H2, getEffectNextIntent(context));

        //响度－
        musicBigContentViews.setOnClickPendingIntent(f_2.B2, getBassSubtractionIntent(context));
        //响度+
        musicBigContentViews.setOnClickPendingIntent(f_2.A2, getBassAdditionIntent(context));
        //环绕－
        musicBigContentViews.setOnClickPendingIntent(f_2.P2, getVirtualSubtractionIntent(context));
        //环绕+
        musicBigContentViews.setOnClickPendingIntent(f_2.O2, getVirtualAdditionIntent(context));

        // The hide check runs before the texts are set. Visibility and text are set on different
        // views, so this order does not affect the result.
        if (c_2.a()) {
            musicBigContentViews.setViewVisibility(f_2.K2, View.GONE);
        }
        musicBigContentViews.setImageViewResource(f_2.N2, iconResId);
        //音效：
        musicBigContentViews.setTextViewText(f_2.G2, selectTitle);
        //响度：
        musicBigContentViews.setTextViewText(f_2.D2, bassName);
        //环绕：
        musicBigContentViews.setTextViewText(f_2.R2, virtualName);

        // Unlike the compact layout, the big layout sets labels and values on separate views. Note
        // that the effect heading here comes from i_2.j0, while the compact layout uses i_2.i0.
        musicBigContentViews.setTextViewText(f_2.F2, context.getString(i_2.j0));
        musicBigContentViews.setTextViewText(f_2.C2, context.getString(i_2.s0));
        musicBigContentViews.setTextViewText(f_2.Q2, context.getString(i_2.D0));
        return musicBigContentViews;
    }

    //显示在通知上
    private RemoteViews createEdgeContentViews(Context context, int iconResId) {
        // The layout is chosen by m_2.a().b(context) rather than by e() as in the other builders.
        // Toggle and stop use the edge-specific intents, and no K2 hiding or title is applied.
        boolean isRtl = s5.m_2.d(context);
        RemoteViews musicBigContentViews;
        if (m_2.a().b(context)) {
            musicBigContentViews = new RemoteViews(context.getPackageName(), g_2.F0);
        } else {
            musicBigContentViews = new RemoteViews(context.getPackageName(), g_2.E0);
        }
        if (d_2.f()) {
            //背景颜色（透明）
            musicBigContentViews.setInt(f_2.a2, "setBackgroundColor", 0x0);
        }
        //布局方向
        musicBigContentViews.setInt(f_2.a2, "setLayoutDirection", isRtl ? 1 : 0);
        //开关
        PendingIntent toggleIntent = getEdgeToggleIntent(context);
        musicBigContentViews.setOnClickPendingIntent(f_2.N2, toggleIntent);
        //关闭
        PendingIntent intent = getEdgeStopIntent(context);
        musicBigContentViews.setOnClickPendingIntent(f_2.J2, intent);

        musicBigContentViews.setImageViewResource(f_2.N2, iconResId);

        // E2 is the only text on the edge layout, and it is a fixed string resource that does not
        // depend on any state.
        musicBigContentViews.setTextViewText(f_2.E2, context.getString(i_2.x));

        return musicBigContentViews;
    }
}
