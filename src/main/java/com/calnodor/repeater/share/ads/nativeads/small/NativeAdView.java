/*
 * A card-style FrameLayout that fills itself with an ad for the "home" ad place, falling back to a
 * configured content ad or hiding itself when none is available. Attaching registers the view's
 * two @Subscribe handlers with the default EventBus, then calls refreshAd. refreshAd either shows
 * a cached ad at once or calls loadAd, which shows a placeholder or content ad while waiting. The
 * loading flag ties a pending load to the event handlers, which only act while it is true.
 * lastShowTime throttles refreshes to one every 15 seconds. Detaching unregisters the view and
 * destroys the current ad and loader.
 */
package com.calnodor.repeater.share.ads.nativeads.small;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.k0_2;

import click.AdClickListener;

import color.ColorHelper;

import com.google.android.gms.internal.ads.gj0;
import com.calnodor.repeater.share.R;
import com.calnodor.repeater.share.ads.bean.ContentAdsBean;
import com.calnodor.repeater.share.ads.event.LoadAdsFailedEvent;
import com.calnodor.repeater.share.ads.event.LoadAdsSuccessEvent;

import eventbus.EventBus;
import eventbus.SubscriberMethod;
import eventbus.SubscriberMethodFinder;
import eventbus.Subscription;

import image.ImageLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import json.JsonUtils;

import listener.AdLoadListener;

import loader.AdLoader;

import loading.LoadingView;

import manager.AdManager;

import app.ads2.NativeAd;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import place.AdPlace;

import platform.PlatformSwitch;

import styleable.AdViewStyleable;

import util.AppContext;

public class NativeAdView extends FrameLayout {
    /**
     * Zero picks the light title and body colors for content ads and any other value the dark
     * ones; it is also passed to the gj0.g render call.
     */
    public int adTheme;
    public AdsCallback callback;
    public FrameLayout adContainer;
    public int adBackgroundRes;
    public AdLoader adLoader;
    public AdPlace adPlace;
    public NativeAd nativeAd;
    /**
     * Set true by showAd and not reset anywhere in this class. While true, the placeholder and the
     * failure fallbacks are skipped, so a shown ad stays in place.
     */
    public boolean adShown;
    public int nativeAdStyle;
    public LoadingView loadingView;
    /**
     * Only while this is true do the LoadAdsSuccessEvent and LoadAdsFailedEvent handlers react.
     */
    public boolean loading;
    public boolean attached;
    /**
     * Milliseconds of the last showAd call; -1 means no ad shown, so refreshAd skips the throttle.
     */
    public long lastShowTime;

    /**
     * Defaults are assigned before initView so that XML attributes read there can override them.
     */
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adTheme = AdManager.getInstance().defaultTheme;
        lastShowTime = -1;
        nativeAdStyle = 11;
        adBackgroundRes = R.color.ad_color_white;
        initView(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adTheme = AdManager.getInstance().defaultTheme;
        lastShowTime = -1;
        nativeAdStyle = 11;
        adBackgroundRes = R.color.ad_color_white;
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.ad_auto_native_layout, this);
        // In the layout editor the method returns here, so adContainer stays null and no styled
        // attributes are read.
        if (isInEditMode()) return;
        adContainer = findViewById(R.id.ad_native_container);
        if (attrs != null) {
            // Index 0 is the background color resource, 1 the ad style and 2 the theme, each
            // falling back to the constructor default.
            TypedArray a = getContext().obtainStyledAttributes(attrs, AdViewStyleable.NATIVE_AD_VIEW);
            nativeAdStyle = a.getInt(1, 11);
            adBackgroundRes = a.getResourceId(0, R.color.ad_color_white);
            adTheme = a.getInt(2, AdManager.getInstance().defaultTheme);
            a.recycle();
        }
        ((CardView) adContainer).setCardBackgroundColor(ColorHelper.getColor(getContext(), adBackgroundRes));
    }

    /**
     * Registration happens before refreshAd so that a load started there can already deliver its
     * success or failure event to this view.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        k0_2.t(" adPlaceId = home native ad view on attached to window");
        // Registers this view with the event bus
        EventBus eventBus = EventBus.getDefault();
        boolean androidSdkAvailable;
        try {
            // Resolves Looper.getMainLooper by reflection; a non-null result means the code runs
            // on Android.
            androidSdkAvailable = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            androidSdkAvailable = false;
        }
        if (androidSdkAvailable) {
            boolean androidComponentsAvailable = false;
            try {
                // The unreachable throw lets the checked ClassNotFoundException be caught, and
                // reading the static field forces AndroidComponentsImpl to be loaded.
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                int unused = AndroidComponentsImpl.d;
                androidComponentsAvailable = true;
            } catch (ClassNotFoundException e) {
            }
            if (!androidComponentsAvailable) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        Class subscriberClass = getClass();
        ConcurrentHashMap<Class, List<SubscriberMethod>> methodCache = SubscriberMethodFinder.METHOD_CACHE;
        // Handler lookup runs only the first time a class is seen; later attaches reuse the cached
        // list.
        List<SubscriberMethod> subscriberMethods = methodCache.get(subscriberClass);
        if (subscriberMethods == null) {
            SubscriberMethodFinder.FindState findState = SubscriberMethodFinder.prepareFindState();
            findState.clazz = subscriberClass;
            findState.skipSuperClasses = false;
            while (findState.clazz != null) {
                Class clazz = findState.clazz;
                Method[] methods;
                // If getDeclaredMethods fails, getMethods already includes inherited public
                // methods, so the superclass walk is turned off.
                try {
                    methods = clazz.getDeclaredMethods();
                } catch (Throwable th) {
                    try {
                        methods = findState.clazz.getMethods();
                    } catch (LinkageError error) {
                        String message = "Could not inspect methods of " + findState.clazz.getName()
                                + ". Please make this class visible to EventBus annotation processor to avoid reflection.";
                        throw new EventBusException(message, error);
                    }
                    findState.skipSuperClasses = true;
                }
                for (Method method : methods) {
                    int modifiers = method.getModifiers();
                    // public, and not abstract, static, bridge or synthetic
                    if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        // A handler must take exactly one parameter, its event type, and carry
                        // @Subscribe.
                        if (parameterTypes.length == 1) {
                            Subscribe annotation = method.getAnnotation(Subscribe.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                HashMap<Class, Object> anyMethodByEventType = findState.anyMethodByEventType;
                                // The first method seen for an event type is stored directly. A
                                // second one checks the first through checkAdd and puts findState
                                // in its slot as a marker, so later methods skip that re-check.
                                // For this class the two onEvent methods take different event
                                // types, so each type is seen once and both are added.
                                Object existing = anyMethodByEventType.put(eventType, method);
                                boolean add = true;
                                if (existing != null) {
                                    if (existing instanceof Method) {
                                        if (!findState.checkAdd(eventType, (Method) existing)) {
                                            throw new IllegalStateException();
                                        }
                                        anyMethodByEventType.put(eventType, findState);
                                    }
                                    add = findState.checkAdd(eventType, method);
                                }
                                if (add) {
                                    ThreadMode threadMode = annotation.threadMode();
                                    findState.subscriberMethods.add(new SubscriberMethod(method, eventType, threadMode, annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                String name;
                // The walk moves to the superclass and stops at names starting with java., javax.,
                // android. or androidx. Here the superclass is android.widget.FrameLayout, so only
                // NativeAdView itself is scanned.
                if (findState.skipSuperClasses || (name = (findState.clazz = findState.clazz.getSuperclass()).getName()).startsWith("java.")
                        || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                    findState.clazz = null;
                }
            }
            subscriberMethods = SubscriberMethodFinder.getMethodsAndRelease(findState);
            // Registration fails with an exception when no handler is found; this class always
            // yields its two onEvent methods.
            if (subscriberMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            methodCache.put(subscriberClass, subscriberMethods);
        }
        // Subscribing under the bus lock keeps the subscription maps consistent with concurrent
        // posts and unregisters.
        synchronized (eventBus) {
            for (SubscriberMethod subscriberMethod : subscriberMethods) {
                eventBus.subscribe(this, subscriberMethod);
            }
        }
        refreshAd();
    }

    /**
     * Undoes the attach registration, then destroys the ad and the loader.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        k0_2.t(" adPlaceId = home native ad view on detached from window");
        // Unregisters this view from the event bus
        EventBus eventBus = EventBus.getDefault();
        synchronized (eventBus) {
            List<Class> subscribedTypes = eventBus.typesBySubscriber.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : subscribedTypes) {
                    List<Subscription> subscriptions = eventBus.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            Subscription subscription = subscriptions.get(i);
                            // Marking the subscription inactive keeps an event already being
                            // delivered from reaching this view.
                            if (subscription.subscriber == this) {
                                subscription.active = false;
                                subscriptions.remove(i);
                                // Stepping i and size back keeps the index on the element that
                                // shifted into slot i. With [A, this, B], removing index 1 moves B
                                // there, i returns to 0, and the next pass checks B.
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.typesBySubscriber.remove(this);
            } else {
                // Reached when detach happens without a matching registration, for example if
                // registration threw during attach.
                eventBus.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + getClass());
            }
        }
        k0_2.t("adPlaceId = home native ad view destroy native ad");
        // The loader and ad are destroyed on detach but not cleared to null, and refreshAd
        // reassigns them on the next attach, which the 15-second throttle no longer holds back.
        if (nativeAd != null) {
            nativeAd.destroy();
            lastShowTime = -1;
        }
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    /**
     * The home place is checked first, then the throttle, then the platform switch, before any ad
     * is fetched.
     */
    public final void refreshAd() {
        if (!AdManager.isEnabled(AdManager.getInstance().getAdPlace("home"))) {
            setVisibility(View.GONE);
            return;
        }
        // Example: lastShowTime 10000 and now 22000 gives 12 seconds, which is under 15, so
        // refreshAd returns without changing the view.
        long showTime = Math.abs(Math.abs(lastShowTime - System.currentTimeMillis()) / 1000);
        k0_2.t("adPlaceId = home native ad view refresh ad last show time " + lastShowTime + " show time = " + showTime);
        if (lastShowTime != -1 && showTime < 15) {
            return;
        }
        // The view is hidden while the "admob" platform is blocked.
        if (PlatformSwitch.isBlocked("admob")) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            try {
                adPlace = AdManager.getInstance().getAdPlace("home");
                if (adPlace == null) return;
                if (!AdManager.isEnabled(AdManager.getInstance().getAdPlace(adPlace.id))) {
                    return;
                }
                // clearNativeAd runs first; it destroys the current ad only when a valid cached
                // one exists to replace it.
                clearNativeAd();
                nativeAd = AdManager.getInstance().getCachedAd(adPlace.id);
                if (nativeAd != null) {
                    showAd();
                } else {
                    loadAd(adPlace);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If the place is already loading, no second load is started; the view waits for the bus
     * events, with loading set true either directly or by showLoadingView.
     */
    public final void loadAd(AdPlace adPlace) {
        boolean loading = AdManager.getInstance().isLoading(adPlace);
        k0_2.t("adPlaceId = " + adPlace.id + " ad place loading = " + loading);
        if (loading) {
            if (AdManager.getInstance().getContentAds() != null) {
                showContentAd();
                // The content ad fills the wait; the success event still swaps in the native ad.
                this.loading = true;
            } else {
                showLoadingView();
            }
            return;
        }
        if (AdManager.isEnabled(adPlace)) {
            k0_2.t("adPlaceId = " + adPlace.id + " native ad view load instant ad");
            AdLoader loader = new AdLoader(getContext(), adPlace);
            // onLoaded swaps in the new ad and shows it. onLoadFailed falls back only if nothing
            // was shown yet. onLoadStart shows the placeholder.
            loader.listener = new AdLoadListener() {
                @Override
                public void onLoaded(NativeAd nativeAd, boolean isCacheAds) {
                    clearNativeAd();
                    NativeAdView.this.nativeAd = nativeAd;
                    showAd();
                }

                @Override
                public void onLoadFailed(int error) {
                    if (!adShown) {
                        if (AdManager.getInstance().getContentAds() != null) {
                            showContentAd();
                        } else {
                            setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onLoadStart() {
                    showLoadingView();
                }
            };
            // The object returned by load() is kept so onDetachedFromWindow can destroy it.
            adLoader = loader.load();
        } else {
            if (AdManager.getInstance().getContentAds() != null) {
                showContentAd();
            } else {
                // With the place disabled and no content ad, only the placeholder is hidden; the
                // view's visibility is left as it was.
                this.loading = false;
                try {
                    if (loadingView != null) loadingView.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The loading flag is set even when an ad is already shown, so the event handlers still swap
     * in a newer ad.
     */
    public final void showLoadingView() {
        k0_2.t("adPlaceId = home native ad view, when show ads is loading " + " isShowAds = " + adShown);
        loading = true;
        if (!adShown) {
            try {
                // The placeholder is built once inside adContainer and reused. Its layout is fixed
                // by nativeAdStyle at first use: 12 gives the small layout, any other value the
                // big CTA layout.
                if (loadingView == null) {
                    int layoutId;
                    if (nativeAdStyle == 12) {
                        layoutId = R.layout.ad_admob_adv_unified_small_layout_loading;
                    } else {
                        layoutId = R.layout.ad_admob_adv_unified_big_cta_layout_loading;
                    }
                    LoadingView.Builder builder = new LoadingView.Builder(adContainer);
                    builder.layoutId = layoutId;
                    LoadingView view = new LoadingView(builder);
                    view.show();
                    loadingView = view;
                } else {
                    loadingView.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The current ad is destroyed and cleared only if "home" is enabled, has a non-zero cacheCount
     * and getCachedAd("home") returns an ad. Otherwise it is kept, so a failed cache lookup never
     * leaves the view empty.
     */
    public final void clearNativeAd() {
        boolean cached = false;
        if (AdManager.isEnabled(AdManager.getInstance().getAdPlace("home"))) {
            try {
                AdPlace adPlace = AdManager.getInstance().getAdPlace("home");
                if (adPlace != null && adPlace.cacheCount != 0 && AdManager.getInstance().getCachedAd("home") != null) {
                    k0_2.t("adPlaceId = home has valid cache ads.");
                    cached = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A valid cached ad replaces the current one
        if (cached && nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Does nothing when nativeAd is null. Success handlers can hit this case, and loading then
     * stays true.
     */
    public final void showAd() {
        if (nativeAd == null) return;
        setVisibility(VISIBLE);
        k0_2.t("adPlaceId = home do inflate ad, is attached = " + attached + " style = " + nativeAdStyle);
        nativeAd.setStyle(nativeAdStyle);
        adShown = true;
        // The time is stamped before rendering, so a render that throws still starts the 15-second
        // throttle.
        lastShowTime = System.currentTimeMillis();
        try {
            // If this call throws, the view is hidden but the remaining steps still run: the flag
            // is cleared, the placeholder hidden and the callback called.
            gj0.g(nativeAd, adContainer, adTheme, false, null);
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);
        }
        loading = false;
        try {
            if (loadingView != null) loadingView.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onAdShown();
        }
    }

    /**
     * Needs adContainer, so it must not be called in edit mode, where initView leaves it null.
     */
    public void setAdBackgroundRes(int res) {
        adBackgroundRes = res;
        ((CardView) adContainer).setCardBackgroundColor(ColorHelper.getColor(getContext(), res));
    }

    /**
     * The content config is re-read here; when it is null the view is hidden even if a caller saw
     * it non-null.
     */
    public final void showContentAd() {
        loading = false;
        try {
            if (loadingView != null) loadingView.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContentAdsBean contentAdsBean = AdManager.getInstance().getContentAds();
        k0_2.t("show content config = " + contentAdsBean);
        k0_2.t("show content config = ".concat(JsonUtils.toJson(contentAdsBean)));
        if (contentAdsBean == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
            View view;
            if (nativeAdStyle == 12) {
                // With a non-null root, inflate attaches the layout to a new FrameLayout and
                // returns that wrapper, which is what ends up added to adContainer.
                view = LayoutInflater.from(getContext()).inflate(R.layout.ad_content_small_layout, new FrameLayout(getContext()));
                ImageView icon = view.findViewById(R.id.ad_native_icon);
                ImageLoader.get().load(contentAdsBean.iconUrl).into(icon);
                TextView title = view.findViewById(R.id.ad_native_title);
                title.setText(contentAdsBean.title);
                TextView subtitle = view.findViewById(R.id.ad_native_body);
                subtitle.setText(contentAdsBean.body);
                if (adTheme != 0) {
                    title.setTextColor(ColorHelper.getColor(AppContext.get(), R.color.ad_dark_color_title));
                    subtitle.setTextColor(ColorHelper.getColor(AppContext.get(), R.color.ad_dark_color_subtitle));
                } else {
                    title.setTextColor(ColorHelper.getColor(AppContext.get(), R.color.ad_color_title));
                    subtitle.setTextColor(ColorHelper.getColor(AppContext.get(), R.color.ad_color_subtitle));
                }
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.ad_content_big_cta_layout, new FrameLayout(getContext()));
                AppCompatImageView mediaView = view.findViewById(R.id.ad_native_media_view);
                ImageLoader.get().load(contentAdsBean.mediaUrl).into(mediaView);
                ImageView icon = view.findViewById(R.id.ad_native_icon);
                ImageLoader.get().load(contentAdsBean.iconUrl).into(icon);
                TextView title = view.findViewById(R.id.ad_native_title);
                title.setText(contentAdsBean.title);
                TextView subtitle = view.findViewById(R.id.ad_native_body);
                subtitle.setText(contentAdsBean.body);
                if (adTheme != 0) {
                    title.setTextColor(ColorHelper.getColor(AppContext.get(), R.color.ad_dark_color_title));
                    subtitle.setTextColor(ColorHelper.getColor(AppContext.get(), R.color.ad_dark_color_subtitle));
                } else {
                    title.setTextColor(ColorHelper.getColor(AppContext.get(), R.color.ad_color_title));
                    subtitle.setTextColor(ColorHelper.getColor(AppContext.get(), R.color.ad_color_subtitle));
                }
            }
            // The click listener receives this view and the bean for the call-to-action button in
            // either layout.
            view.findViewById(R.id.ad_native_call_to_action).setOnClickListener(new AdClickListener(this, contentAdsBean));
            // Clearing adContainer also removes any rendered ad and the placeholder, so the
            // content ad fully replaces them.
            adContainer.removeAllViews();
            adContainer.addView(view);
        }
    }

    /**
     * Only renders and content ads made after this call use the new theme.
     */
    public void setAdTheme(int adTheme) {
        this.adTheme = adTheme;
    }

    /**
     * Handles failures for the "home" place only while waiting. The loading flag stays true unless
     * showContentAd runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsFailedEvent event) {
        if (TextUtils.equals(event.getAdPlaceId(), "home")) {
            if (loading) {
                k0_2.t(" adPlaceId = home native ad view on event load ads failed event is show ads = " + adShown);
                if (!adShown) {
                    if (AdManager.getInstance().getContentAds() != null) showContentAd();
                    else {
                        setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * On a "home" success while waiting, this takes the cached ad and shows it. If the cache comes
     * back empty, showAd returns early and the view keeps waiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsSuccessEvent event) {
        if (TextUtils.equals(event.getAdPlaceId(), "home")) {
            if (loading) {
                k0_2.t(" adPlaceId = home native ad view on event load ads success event is show ads = " + adShown);
                clearNativeAd();
                nativeAd = AdManager.getInstance().getCachedAd("home");
                showAd();
            }
        }
    }

    /**
     * Affects later renders and content ads; a placeholder that already exists keeps the layout it
     * was built with.
     */
    public void setNativeAdStyle(int nativeAdStyle) {
        this.nativeAdStyle = nativeAdStyle;
    }

    /**
     * The callback runs at the end of each showAd call, including one whose render failed.
     */
    public void setOnAdsCallback(AdsCallback callback) {
        this.callback = callback;
    }

    public interface AdsCallback {
        void onAdShown();
    }
}
