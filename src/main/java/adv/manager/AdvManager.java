/*
 * Singleton front end for ad setup, loading and display. init must run first. It stores the
 * application, pushes every config from an AdvConfigure into AdSettings, marks that configure as
 * live and starts MobileAds. The MobileAds completion callback sets audio and request options,
 * records readiness, then preloads ads or starts a remote config task. Load, readiness and refresh
 * calls go through the shared AdCache, display goes through AdPresenter, and load listeners are
 * kept in AdListenerRegistry. A debug-only tap counter opens a test page.
 */
package adv.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.prisario.adv.NativeAdsContainer;
import com.prisario.adv.request.AdmobIdGroup;
import com.prisario.adv.request.RequestBuilder;
import com.prisario.test.ActivityAdvTest;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import adcache.AdCache;

import adconfig.AdSession;
import adconfig.AdSettings;
import adconfig.ExitInterstitialConfig;

import adevents.AdEventStore;

import adlistener.AdLoadListener;
import adlistener.AdShowListener;

import adloader.AdLoader;
import adloader.AdLoaderFactory;
import adloader.NativeAdLoader;

import adshow.AdPresenter;

import adtask.RemoteConfigTask;

import adtrack.AdListenerRegistry;

import executor.BackgroundExecutor;

import privacy.PrivacyManager;

import util.AppContext;
import util.DensityUtils;
import util.Functions;
import util.LogUtils;
import util.ThreadUtil;

public class AdvManager {
    /**
     * volatile so a thread that sees a non-null instance in get sees it fully constructed; get
     * checks it once without a lock and again inside the lock, so at most one instance is created.
     */
    private static volatile AdvManager instance;
    private AdvConfigure advConfigure;
    private Application application;
    private final AdCache adCache = new AdCache();
    private final AdLoaderFactory adLoaderFactory = new AdLoaderFactory();
    private final AdEventStore adEventStore = new AdEventStore();
    /**
     * Tap counter state for onTouchDebugEvent; both values persist across activities because the
     * manager is a singleton.
     */
    private int clickCount;
    private long lastClickTime;

    private AdvManager() {
    }

    public static AdvManager get() {
        if (instance == null) {
            synchronized (AdvManager.class) {
                if (instance == null) {
                    instance = new AdvManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both static helpers only set enabled to false; they are the callback bodies used by
     * disableExitInterstitial and by the fallback in getAdvConfigure.
     */
    private static void turnOffExitAd(ExitInterstitialConfig config) {
        config.setEnabled(false);
    }

    private static void turnOffDefaultExitAd(ExitInterstitialConfig config) {
        config.setEnabled(false);
    }

    /**
     * If called off the main thread, it posts retryInit through ThreadUtil and returns. retryInit
     * calls this method again and the thread check repeats, so the steps below run only on the
     * main thread.
     */
    private void onAdsInitialized(final InitializationStatus initializationStatus) {
        if (!BackgroundExecutor.isMainThread()) {
            ThreadUtil.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    AdvManager.this.retryInit(initializationStatus);
                }
            });
            return;
        }
        // Muted sets volume 0 and mutes; otherwise it unmutes and sets volume 0.5, setting the two
        // values in the opposite order.
        if (AdSettings.getOptions().isMuted()) {
            MobileAds.setAppVolume(0.0f);
            MobileAds.setAppMuted(true);
        } else {
            MobileAds.setAppMuted(false);
            MobileAds.setAppVolume(0.5f);
        }
        // Debug builds register test devices: the id from AdSettings when it is non-empty, plus
        // one fixed id, so the list holds one or two entries. The content rating is added only
        // when the options give one. In release builds a request configuration is set only in that
        // case.
        if (LogUtils.DEBUG) {
            String testDeviceId = AdSettings.getTestDeviceId(this.application);
            ArrayList testDeviceIds = new ArrayList(2);
            if (!TextUtils.isEmpty(testDeviceId)) {
                testDeviceIds.add(testDeviceId);
            }
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            RequestConfiguration.Builder builder = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds);
            if (AdSettings.getOptions().getMaxAdContentRating() != null) {
                builder.setMaxAdContentRating(AdSettings.getOptions().getMaxAdContentRating());
            }
            MobileAds.setRequestConfiguration(builder.build());
        } else if (AdSettings.getOptions().getMaxAdContentRating() != null) {
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setMaxAdContentRating(AdSettings.getOptions().getMaxAdContentRating()).build());
        }
        // The adapter status is looked up under the MobileAds class name. A missing entry counts
        // as ready, so only an entry present in a non-READY state marks the SDK as not ready.
        AdapterStatus adapterStatus = initializationStatus.getAdapterStatusMap().get(MobileAds.class.getName());
        AdSettings.setMobileAdsReady(adapterStatus == null || adapterStatus.getInitializationState() == AdapterStatus.State.READY);
        if (LogUtils.DEBUG) {
            Log.e("AdvManager", "onMobileAdsInitComplete :" + AdSettings.isMobileAdsReady());
        }
        // When the SDK is ready and ads may be requested, ads load only if preload is on, and the
        // method returns either way. The remote config task runs only when ads may not be
        // requested yet and the update config reports it needs an update. If the SDK is not ready,
        // nothing happens.
        if (AdSettings.isMobileAdsReady()) {
            if (AdSettings.getDisplaySettings().canRequestAds()) {
                if (AdSettings.getOptions().isPreloadEnabled()) {
                    this.adCache.loadAds(false);
                    return;
                }
                return;
            }
            if (AdSettings.getUpdateConfig().needsUpdate()) {
                BackgroundExecutor.execute(new RemoteConfigTask(AdSettings.getUpdateConfig()));
            }
        }
    }

    private void retryInit(InitializationStatus initializationStatus) {
        onAdsInitialized(initializationStatus);
    }

    /**
     * Registers the listener under the group before attaching it to the shared cache, so the
     * registry already holds it when attach runs.
     */
    public void loadAd(String groupName, AdLoadListener listener) {
        AdSettings.ensureInit();
        AdListenerRegistry.getInstance().register(groupName, listener);
        listener.attach(this.adCache, groupName);
    }

    /**
     * Acts only while the exit interstitial is enabled, so repeat calls do nothing. The new state
     * reaches AdSettings only if the configure was marked configured; then AdSession is reset and
     * clear is called on the cache with no group argument.
     */
    public void disableExitInterstitial() {
        if (getAdvConfigure().isExitInterstitialEnabled()) {
            getAdvConfigure().configureExitInterstitial(new Functions.Callback() {
                @Override
                public final void call(Object obj) {
                    AdvManager.turnOffExitAd((ExitInterstitialConfig) obj);
                }
            });
            AdSession.reset();
            this.adCache.clear();
        }
    }

    /**
     * Returns false without starting anything when no activity class is set; otherwise starts it
     * with a plain explicit intent built from the given context.
     */
    public boolean openAdActivity(Context context) {
        Class activityClass = AdSettings.getActivitySettings().getActivityClass();
        if (activityClass == null) {
            return false;
        }
        context.startActivity(new Intent(context, activityClass));
        return true;
    }

    public AdCache getAdCache() {
        return this.adCache;
    }

    /**
     * Before init, debug builds throw. Release builds create a fallback with the exit interstitial
     * disabled. The fallback is never pushed to AdSettings or marked configured, so its configure
     * calls stay local, yet isConfigured reports true from then on. A later init with a new
     * application replaces it.
     */
    public AdvConfigure getAdvConfigure() {
        if (this.advConfigure == null) {
            if (LogUtils.DEBUG) {
                throw new IllegalStateException("AdvManager.get().getAdvConfigure() is null, please check whether the AdvManager is initialized");
            }
            this.advConfigure = new AdvConfigure().configureExitInterstitial(new Functions.Callback() {
                @Override
                public final void call(Object obj) {
                    AdvManager.turnOffDefaultExitAd((ExitInterstitialConfig) obj);
                }
            });
        }
        return this.advConfigure;
    }

    public AdEventStore getAdEventStore() {
        return this.adEventStore;
    }

    /**
     * Returns null when the cache has no loader for the group and key, or when the loader's type
     * is neither 4 nor 8; debug builds log the second case. The container is built with the
     * application context, not an activity.
     */
    public NativeAdsContainer createNativeAdsContainer(String groupName, String key, int layoutId) {
        AdLoader adLoader = this.adCache.getLoader(groupName, key);
        NativeAdsContainer nativeAdsContainer = null;
        if (adLoader != null) {
            // only loader types 4 and 8 serve native ads
            if (adLoader.getType() == 4 || adLoader.getType() == 8) {
                nativeAdsContainer = new NativeAdsContainer(this.application);
            }
            // Group and layout are set and the container is attached to the loader before load is
            // called, so the loader has a target when loading starts. Types 4 and 8 are cast to
            // NativeAdLoader.
            if (nativeAdsContainer != null) {
                nativeAdsContainer.setGroupName(groupName);
                nativeAdsContainer.setInflateLayoutId(layoutId);
                NativeAdLoader nativeAdLoader = (NativeAdLoader) adLoader;
                nativeAdLoader.setContainer(nativeAdsContainer);
                nativeAdLoader.load();
            } else if (LogUtils.DEBUG) {
                Log.e("AdvManager", groupName + "\u4e0d\u662fNative\u7c7b\u578b\u5e7f\u544a");
            }
        }
        return nativeAdsContainer;
    }

    public boolean isConfigured() {
        return this.advConfigure != null;
    }

    /**
     * Does nothing unless the application context is an Application. A null argument is replaced
     * by a default AdvConfigure. Setup runs only when that application differs from the stored
     * one, so a second init with the same application ignores its AdvConfigure argument.
     */
    public void init(Context context, AdvConfigure advConfigure) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            AdvConfigure config = advConfigure == null ? new AdvConfigure() : advConfigure;
            if (this.application != applicationContext) {
                this.application = (Application) applicationContext;
                this.advConfigure = config;
                AppContext.getInstance().init(this.application);
                AppContext.getInstance().register(this.adLoaderFactory);
                AdSettings.setExitInterstitialConfig(config.getExitInterstitialConfig());
                AdSettings.setBannerConfig(config.getBannerConfig());
                AdSettings.setInterstitialConfig(config.getInterstitialConfig());
                AdSettings.setNativeConfig(config.getNativeConfig());
                AdSettings.setSplashConfig(config.getSplashConfig());
                AdSettings.setNativeBannerConfig(config.getNativeBannerConfig());
                AdSettings.setRewardedConfig(config.getRewardedConfig());
                // markConfigured comes after all seven pushes, so later configure calls push
                // single configs to AdSettings. ensureInit then runs, and the privacy manager
                // starts, only when options enable it, before MobileAds.initialize.
                config.markConfigured();
                AdSettings.ensureInit();
                if (AdSettings.getOptions().isPrivacyEnabled()) {
                    PrivacyManager.getInstance().start();
                }
                // Completion arrives through onAdsInitialized, which moves the work to the main
                // thread if needed.
                MobileAds.initialize(applicationContext, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        AdvManager.this.onAdsInitialized(initializationStatus);
                    }
                });
            }
        }
    }

    public boolean isAdReady(String groupName) {
        return isAdReady(groupName, null);
    }

    /**
     * True only when RequestBuilder reports the group available for the key and the cache has the
     * group loaded; the cache check uses the group alone. The one-argument form passes a null key.
     */
    public boolean isAdReady(String groupName, String key) {
        AdSettings.ensureInit();
        return RequestBuilder.isGroupAvailable(groupName, key) && this.adCache.isLoaded(groupName);
    }

    public boolean isAdEnabled() {
        return AdSettings.isAdEnabled();
    }

    /**
     * Logs each group key with its id between dashed rulers at error level in every build, not
     * only debug. Every map value must be an AdmobIdGroup, or the cast throws ClassCastException.
     */
    public void logAdmobIdGroups() {
        Map idGroups = RequestBuilder.getIdGroups();
        StringBuilder sb = new StringBuilder();
        sb.append("AdmobIdGroup:\n");
        sb.append("-----------------------------------------------\n");
        for (Map.Entry entry : (Set<Map.Entry>) idGroups.entrySet()) {
            sb.append("\n");
            sb.append(entry.getKey());
            sb.append(":");
            sb.append(((AdmobIdGroup) entry.getValue()).getId());
            sb.append("\n");
        }
        sb.append("\n-----------------------------------------------");
        Log.e("AdvManager", sb.toString());
    }

    public void onTouchDebugEvent(Activity activity, MotionEvent motionEvent) {
        // five quick taps near the top of the screen open the ad test page in debug builds
        if (LogUtils.DEBUG && motionEvent.getAction() == MotionEvent.ACTION_DOWN && motionEvent.getY() <= DensityUtils.dpToPx(activity, 80.0f)) {
            // elapsedRealtime is monotonic, so a wall-clock change cannot make taps look quick.
            // The stored time starts at 0, so the first tap starts a new count unless the device
            // booted less than a second earlier.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A tap more than 1000 ms after the previous one restarts the count at 1. The fifth
            // quick tap opens the page and resets the count to 0; taps at 0, 400, 800, 1200 and
            // 1600 ms open it.
            if (elapsedRealtime - this.lastClickTime < 1000) {
                int count = this.clickCount + 1;
                this.clickCount = count;
                if (count >= 5) {
                    this.clickCount = 0;
                    ActivityAdvTest.open(activity);
                }
            } else {
                this.clickCount = 1;
            }
            // The time updates on every qualifying tap, including the one that opens the page.
            this.lastClickTime = elapsedRealtime;
        }
    }

    /**
     * Passes true to loadAds, where the initialization path passes false.
     */
    public void refreshAds() {
        this.adCache.loadAds(true);
    }

    public void setAdsVisible(boolean visible) {
        AdSettings.getDisplaySettings().setVisible(visible);
    }

    public void setAdsEnabled(boolean enabled) {
        AdSettings.setAdEnabled(enabled);
    }

    public void showAd(Activity activity, AdShowListener listener) {
        AdPresenter.show(activity, listener);
    }
}
