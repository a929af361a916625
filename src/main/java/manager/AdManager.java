/*
 * Singleton that reads ad_config.json from the assets and keeps ads per place. load starts an
 * AdLoader for a place; a success adds the ad to that place's cache list, posts a success event
 * and runs any show waiting on the place, while a failure posts a failure event and fails the
 * waiting show. showAd serves the oldest valid cached ad on the activity that the lifecycle
 * callbacks track as resumed, or queues the show and loads. The loaders map doubles as the
 * in-flight flag, so this class never runs two loads for one place at once.
 */
package manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calnodor.repeater.share.ads.bean.ContentAdsBean;
import com.calnodor.repeater.share.ads.event.LoadAdsFailedEvent;
import com.calnodor.repeater.share.ads.event.LoadAdsSuccessEvent;
import com.calnodor.repeater.share.app.MyApp;
import com.facebook.ads.AudienceNetworkAds;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads2.ContentAdsConfig;
import app.ads2.NativeAd;
import eventbus.EventBus;
import listener.AdLoadListener;
import listener.AdShowListener;
import loader.AdLoader;
import log.Logger;
import place.AdPlace;
import util.AppContext;

/**
 * Loads, caches and shows the app's ads by place, as the shipped ad config sets them out.
 */
public final class AdManager {
    public static final String INTERSTITIAL_PLACE = "interstitial";
    private static AdManager instance;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean testMode;
    public int defaultTheme;
    public final Map<String, AdPlace> places = new HashMap<>();
    public ContentAdsConfig contentAdsConfig;
    /**
     * Loaded ads per place id, oldest first; invalid ones are pruned whenever validAds reads the
     * list.
     */
    public final Map<String, List<NativeAd>> cache = new HashMap<>();
    public final Map<String, AdLoader> loaders = new HashMap<>();
    /** Places to show as soon as their load ends, with their show listeners. */
    public final Map<String, AdShowListener> pendingShows = new HashMap<>();
    public NativeAd showing;
    public Activity resumedActivity;

    /**
     * The ad config as shipped in the assets.
     */
    static final class Config {
        @p3.b_2(name = "test_mode")
        boolean testMode;

        @p3.b_2(name = "places")
        List<AdPlace> places;

        @p3.b_2(name = "content_ads")
        ContentAdsConfig contentAds;
    }

    private AdManager(Context context) {
        this.context = context;
        // Try-with-resources closes the asset stream; a missing or unreadable config turns into
        // IllegalStateException, so getInstance throws.
        try (Reader reader = new InputStreamReader(context.getAssets().open("ad_config.json"), StandardCharsets.UTF_8)) {
            // Gson takes each JSON key from the p3.b_2 annotation's name when there is one, else
            // the field name; for example, key test_mode fills testMode.
            Config config = new GsonBuilder().setFieldNamingStrategy(field -> {
                p3.b_2 name = field.getAnnotation(p3.b_2.class);
                return name != null ? name.name() : field.getName();
            }).create().fromJson(reader, Config.class);
            this.testMode = config.testMode;
            for (AdPlace place : config.places) {
                places.put(place.id, place);
            }
            this.contentAdsConfig = config.contentAds;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the ad config", e);
        }
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Only the activity that is pausing clears the field, so a pause that arrives
                // after the next activity's resume does not wipe out the newer one.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * One manager per application.
     */
    public static synchronized AdManager getInstance() {
        Context context = AppContext.get();
        // A new instance, which rereads the config and registers the callbacks again, is built
        // whenever AppContext.get returns a context other than the one held.
        if (instance == null || instance.context != context) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public static boolean isEnabled(AdPlace place) {
        return place != null && place.enabled;
    }

    /**
     * Starts the ad SDKs; when they are up, the app is marked initialized and a waiting
     * callback runs.
     */
    public static void initAll() {
        AdManager manager = getInstance();
        AudienceNetworkAds.initialize(manager.context);
        // The flag and callback run on the main looper after the current main-thread work; the
        // context has to be MyApp or the cast throws. InitCallback clears app.initCallback itself.
        manager.handler.post(() -> {
            MyApp app = (MyApp) manager.context;
            app.initialized = true;
            Runnable callback = app.initCallback;
            if (callback != null) {
                callback.run();
            }
        });
    }

    /**
     * Loads every enabled place that holds fewer valid ads than its cache count.
     */
    public void preload() {
        for (AdPlace place : places.values()) {
            // Example: cacheCount 2, one valid cached ad and no running loader start one load;
            // later calls skip the place while it loads.
            if (isEnabled(place) && !isLoading(place) && validAds(place.id).size() < place.cacheCount) {
                load(place);
            }
        }
    }

    public AdPlace getAdPlace(String id) {
        return places.get(id);
    }

    public NativeAd getCachedAd(String placeId) {
        List<NativeAd> ads = validAds(placeId);
        return ads.isEmpty() ? null : ads.get(0);
    }

    private List<NativeAd> validAds(String placeId) {
        List<NativeAd> ads = cache.get(placeId);
        if (ads == null) {
            return new ArrayList<>();
        }
        // Pruning changes the cached list in place, so callers get the live list; a place with no
        // list gets a fresh empty one that is not stored.
        ads.removeIf(ad -> !ad.isValid());
        return ads;
    }

    public boolean isLoading(AdPlace place) {
        return place != null && loaders.containsKey(place.id);
    }

    public ContentAdsBean getContentAds() {
        ContentAdsConfig config = contentAdsConfig;
        // Only the first content ad of the config is returned; the result is null when the config
        // or its list is absent or empty.
        if (config == null || config.adsList == null || config.adsList.isEmpty()) {
            return null;
        }
        return config.adsList.get(0);
    }

    /**
     * Shows a valid cached ad of the place on the resumed activity, or loads the place and shows
     * its ad when the load ends.
     */
    public void showAd(String placeId, AdShowListener listener) {
        AdPlace place = getAdPlace(placeId);
        if (!isEnabled(place)) {
            Logger.log("show ad place = " + placeId + " disabled");
            return;
        }
        NativeAd ad = getCachedAd(placeId);
        if (ad == null) {
            // A later showAd for the same place replaces the waiting listener, so the earlier
            // listener never hears back.
            pendingShows.put(placeId, listener);
            if (!isLoading(place)) {
                load(place);
            }
            return;
        }
        // A cached ad with no resumed activity fails at once with -1, and the ad stays in the
        // cache.
        if (resumedActivity == null) {
            if (listener != null) {
                listener.onAdShowFailed(-1);
            }
            return;
        }
        // NativeIntAd reads this listener to report the ad's close.
        ad.showListener = listener;
        ad.show(resumedActivity);
    }

    public void showInterstitial() {
        showAd(INTERSTITIAL_PLACE, null);
    }

    /**
     * The ad is on screen: it leaves the cache.
     */
    public void markShowing(NativeAd ad) {
        // Removing the ad from the cache keeps getCachedAd from handing the same ad to a second
        // show.
        this.showing = ad;
        List<NativeAd> ads = cache.get(ad.adPlaceId);
        if (ads != null) {
            ads.remove(ad);
        }
    }

    private void load(AdPlace place) {
        AdLoader loader = new AdLoader(context, place);
        // The entry and the listener are set before loader.load() because a load that fails at
        // once calls onLoadFailed synchronously. Its remove has to find the entry, and its report
        // has to reach a listener.
        loaders.put(place.id, loader);
        loader.listener = new AdLoadListener() {
            @Override
            public void onLoaded(NativeAd nativeAd, boolean isCacheAds) {
                // The loader entry goes first, so that if the retried showAd finds no valid ad it
                // can start a new load.
                loaders.remove(place.id);
                List<NativeAd> ads = cache.get(place.id);
                if (ads == null) {
                    ads = new ArrayList<>();
                    cache.put(place.id, ads);
                }
                ads.add(nativeAd);
                Logger.log("ad loaded " + nativeAd);
                EventBus.getDefault().post(new LoadAdsSuccessEvent(place.id));
                // A waiting show is taken out of pendingShows and retried; with no resumed
                // activity it fails with -1.
                if (pendingShows.containsKey(place.id)) {
                    showAd(place.id, pendingShows.remove(place.id));
                }
            }

            @Override
            public void onLoadFailed(int code) {
                loaders.remove(place.id);
                Logger.log("ad place = " + place.id + " load failed code = " + code);
                EventBus.getDefault().post(new LoadAdsFailedEvent(place.id));
                // The waiting show, if any, gets the loader's last failure code, for example 3
                // when no placement could start.
                AdShowListener listener = pendingShows.remove(place.id);
                if (listener != null) {
                    listener.onAdShowFailed(code);
                }
            }

            @Override
            public void onLoadStart() {
            }
        };
        loader.load();
    }
}
