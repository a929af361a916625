/*
 * Robolectric tests for NativeAdView covering these cases: binding the cached "home" ad on the
 * home screen and releasing it on destroy, the content ad or placeholder shown before a load
 * succeeds, a fresh ad on reattach, the styled fallback content ad when loading fails, and hiding
 * the view. The view reads ads, content config and place settings from the AdManager singleton,
 * which the tests mutate. Click-guard counts come from AdPreferences.
 */
package com.calnodor.repeater.share.ads.nativeads.small;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calnodor.repeater.share.R;
import com.calnodor.repeater.share.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads2.NativeAd;
import app.ads2.NativeAdmobAd;
import eventbus.EventBus;
import manager.AdManager;
import util.AdPreferences;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewTest {

    final AdManager manager = AdManager.getInstance();
    /**
     * JUnit makes a new instance for each test, so every test gets its own host activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setContentView attaches the view, and idle() lets attach-time work posted to the main looper
     * run before the caller asserts.
     */
    private NativeAdView attach(AttributeSet attrs) {
        NativeAdView view = new NativeAdView(activity, attrs);
        activity.setContentView(view);
        idle();
        return view;
    }

    /**
     * This assumes the container is a FrameLayout whose first child is a TextView holding the ad
     * label.
     */
    private static String firstText(View view) {
        return ((TextView) ((FrameLayout) view).getChildAt(0)).getText().toString();
    }

    @Test
    public void theHomeScreenShowsTheCachedAdAndDetachingUnregistersAndDestroys() {
        // Idling after preload fills the cache, so the home screen binds exactly that object. It
        // stays subscribed to EventBus while attached; destroy removes the subscription and
        // destroys the SDK ad.
        manager.preload();
        idle();
        NativeAd cached = manager.getCachedAd("home");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        NativeAdView view = home.get().findViewById(R.id.home_native_ad_view);
        assertSame(cached, view.nativeAd);
        assertTrue(firstText(view.adContainer).startsWith("Ad \u00b7 admob"));
        assertTrue(EventBus.getDefault().typesBySubscriber.containsKey(view));
        home.pause().stop().destroy();
        assertFalse(EventBus.getDefault().typesBySubscriber.containsKey(view));
        assertTrue(((NativeAdmobAd) cached).nativeAd.destroyed);
    }

    @Test
    public void whileThePlaceLoadsTheContentAdOrThePlaceholderShowsUntilTheSuccessEvent() {
        // There is no idle after preload, so the place is still loading when the views are built.
        // With a content config the view shows the content ad at once; without one it shows only
        // the loading placeholder as its single child. Idling delivers the success event, and both
        // views switch to the cached ad.
        manager.preload();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        NativeAdView withContent = new NativeAdView(activity, null);
        root.addView(withContent);
        assertEquals("Repeater Share Pro", ((TextView) withContent.findViewById(R.id.ad_native_title)).getText().toString());
        manager.contentAdsConfig = null;
        NativeAdView view = new NativeAdView(activity, null);
        root.addView(view);
        assertTrue(view.loading && view.loadingView != null && view.nativeAd == null);
        assertEquals(1, view.adContainer.getChildCount());
        idle();
        for (NativeAdView shown : new NativeAdView[] {withContent, view}) {
            assertFalse(shown.loading);
            assertSame(shown.nativeAd, manager.getCachedAd("home"));
            assertTrue(firstText(shown.adContainer).startsWith("Ad \u00b7 admob"));
        }
    }

    @Test
    public void reattachingSoonAfterADetachShowsAFreshAdInsteadOfTheDestroyedOne() {
        manager.preload();
        idle();
        NativeAdView view = attach(null);
        NativeAd first = view.nativeAd;
        // Swapping the content view detaches the view and destroys its ad; reattaching must then
        // bind a new ad whose SDK object is not destroyed.
        activity.setContentView(new FrameLayout(activity));
        activity.setContentView(view);
        idle();
        assertNotSame(first, view.nativeAd);
        assertFalse(((NativeAdmobAd) view.nativeAd).nativeAd.destroyed);
    }

    @Test
    public void aFailedLoadShowsTheContentAdInTheViewsStyleOrHidesTheView() {
        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Style 12, theme 1 and a background color come from XML attributes. The container turns
        // out to be a CardView with that background, the title takes the dark color, and this
        // layout has no media view.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adStyle, "12")
                .addAttribute(R.attr.adTheme, "1").addAttribute(R.attr.adBackground, "@color/ad_color_title").build();
        NativeAdView view = attach(attrs);
        assertEquals(activity.getColor(R.color.ad_color_title), ((CardView) view.adContainer).getCardBackgroundColor().getDefaultColor());
        TextView title = view.findViewById(R.id.ad_native_title);
        assertEquals("Repeater Share Pro", title.getText().toString());
        assertEquals(activity.getColor(R.color.ad_dark_color_title), title.getCurrentTextColor());
        assertNull(view.findViewById(R.id.ad_native_media_view));
        view.findViewById(R.id.ad_native_call_to_action).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/ads/pro", opened.getDataString());

        // Without a content config, a failed load hides the view entirely.
        manager.contentAdsConfig = null;
        assertEquals(View.GONE, attach(null).getVisibility());
    }

    @Test
    public void aBlockedPlatformOrADisabledPlaceHidesTheView() {
        // Three admob clicks stamped now switch on the click guard for admob, which hides the
        // view; clearing the preferences lifts the guard before the disabled-place case.
        AdPreferences.instance().preferences.edit().putInt("key_cur_click_count_admob", 3)
                .putLong("key_last_click_ms_admob", SystemClock.elapsedRealtime()).apply();
        assertEquals(View.GONE, attach(null).getVisibility());
        AdPreferences.instance().preferences.edit().clear().apply();
        manager.getAdPlace("home").enabled = false;
        assertEquals(View.GONE, attach(null).getVisibility());
    }
}
