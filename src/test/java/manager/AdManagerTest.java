/*
 * Drives the ad manager against the stub ad SDKs under Robolectric. It covers interstitial shows
 * per place, a failing load waterfall, cache expiry, a one-time analytics event, native style
 * rotation and toString, and the click guard on a full-screen native ad. Stub SDKs post their
 * results to the main looper, so each test idles it before checking. The tests read internal
 * fields of the manager, its ads and its preferences directly.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.telephony.TelephonyManager;

import app.ads2.AdManagerInterstitialAd;
import app.ads2.FacebookInterstitialAd;
import app.ads2.NativeAd;
import app.ads2.NativeAdmobAd;
import com.calnodor.repeater.share.R;
import com.calnodor.repeater.share.ads.nativeads.full.NativeIntAd;
import listener.AdShowListener;
import loader.AdLoader;
import platform.PlatformSwitch;
import util.AdPreferences;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Records callbacks in arrival order, so a whole flow is checked at once, for example showed
     * then closed.
     */
    static class Events implements AdShowListener {
        final List<String> seen = new ArrayList<>();

        public void onAdClicked() { seen.add("clicked"); }
        public void onAdShowed() { seen.add("showed"); }
        public void onAdClosed() { seen.add("closed"); }
        public void onAdShowFailed(int code) { seen.add("failed " + code); }
    }

    final AdManager manager = AdManager.getInstance();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs every task queued on the main looper. Loads, dismissals and deliveries posted there do
     * nothing until this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialsOfEachSdkLoadShowAndClose() {
        // Each pair is a place and the simple class name of the ad it should show.
        String[][] cases = {{"start", "AdmobInterstitialAd"}, {"enter", "AdManagerInterstitialAd"},
                {"interstitial", "RewardedAd"}};
        for (String[] c : cases) {
            Events events = new Events();
            manager.showAd(c[0], events);
            idle();
            assertEquals(c[1], manager.showing.getClass().getSimpleName());
            assertEquals(c[0], List.of("showed", "closed"), events.seen);
            // The per-place counter, for example key_ad_place_prefix_start_0, must read 1 after
            // one show.
            assertEquals(1, AdPreferences.instance().preferences.getInt("key_ad_place_prefix_" + c[0] + "_0", 0));
        }
        // the facebook placement of the start place loads when it comes first
        Collections.reverse(manager.getAdPlace("start").placements);
        Events events = new Events();
        manager.showAd("start", events);
        idle();
        assertTrue(manager.showing instanceof FacebookInterstitialAd);
        assertEquals(List.of("showed", "closed"), events.seen);
    }

    @Test
    public void loadFailureClearsTheAdAndReportsTheShowFailure() {
        // With no active network, the Facebook stub fails its loads with AdError 1000, the code
        // the waterfall assertion below expects.
        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdLoader loader = new AdLoader(activity, manager.getAdPlace("enter")).load();
        idle();
        AdManagerInterstitialAd ad = (AdManagerInterstitialAd) loader.ad;
        assertNull(ad.interstitialAd);
        assertFalse(ad.isValid());
        Events events = new Events();
        // Every placement of start fails here. The listener gets one failure and no show, no ad
        // stays cached and loading has stopped.
        manager.showAd("start", events);
        idle();
        // the waterfall ends with the facebook placement's error
        assertEquals(List.of("failed 1000"), events.seen);
        assertNull(manager.getCachedAd("start"));
        assertFalse(manager.isLoading(manager.getAdPlace("start")));
    }

    @Test
    public void cachedAdsExpireAfterTheirWindows() {
        manager.preload();
        idle();
        NativeAd admob = manager.getCachedAd("start");
        NativeAd adManager = manager.getCachedAd("enter");
        // Moving cacheTime back ages an ad. The Admob ad is valid 3,470,000 back and invalid
        // 3,490,000 back, so its window lies between those values; the Ad Manager ad's window lies
        // between 14,390,000 and 14,410,000.
        admob.cacheTime -= 3_470_000L;
        adManager.cacheTime -= 14_390_000L;
        assertTrue(admob.isValid() && adManager.isValid());
        admob.cacheTime -= 20_000L;
        adManager.cacheTime -= 20_000L;
        assertFalse(admob.isValid() || adManager.isValid());
        assertNull(manager.getCachedAd("start"));
        assertNull(manager.getCachedAd("enter"));
    }

    @Test
    public void firstShowAdsIsSentOnceWithCountryAndLanguage() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
        // The country is set as lower-case de and expected as DE in the event. The language en
        // comes from the test locale.
        shadowOf(telephony).setNetworkCountryIso("de");
        // Two shows with a null listener must give one FA log line, for the first place only.
        manager.showAd("start", null);
        manager.showAd("enter", null);
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FA");
        assertEquals(1, logs.size());
        String event = logs.get(0).msg;
        assertTrue(event, event.contains("first_show_ads") && event.contains("key_country=DE")
                && event.contains("key_lang=en") && event.contains("place=start"));
    }

    @Test
    public void styleRotatesWithTheShowCountAndAdsPrintThemselves() {
        NativeAd ad = new NativeAdmobAd("home", manager.getAdPlace("home").placements.get(0));
        // Calling setStyle(4) before each show gives 1, 2, 3, then 1 again as the show count grows
        // from 0 to 3.
        for (int style : new int[] {1, 2, 3, 1}) {
            ad.setStyle(4);
            assertEquals(style, ad.style);
            ad.onAdShowed();
        }
        String text = ad.toString();
        assertTrue(text, text.contains("adPlaceId='home'") && text.contains("type='adv_nav'")
                && text.contains("cacheSeconds=-1s") && text.contains("adPlacementId = admob-native-home"));
        assertEquals("ContentAdsConfig{appStatus=1, adsList=[ContentAdsBean{title=Repeater Share Pro, "
                + "link=https://example.com/ads/pro}]}", manager.contentAdsConfig.toString());
    }

    @Test
    public void nativeAdShownFullScreenCountsClicksTowardsTheGuardAndReportsClose() {
        Events events = new Events();
        manager.showAd("home", events);
        idle();
        // Robolectric records started activities but does not launch them, so the intent is taken
        // here and NativeIntAd is built from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<NativeIntAd> screen = Robolectric.buildActivity(NativeIntAd.class, intent).setup();
        View adView = ((FrameLayout) screen.get().findViewById(R.id.ad_container)).getChildAt(0);
        // The admob guard is off before each of the first three clicks and on after the third.
        // Facebook's stays off, so clicks count per platform.
        for (int i = 0; i < 3; i++) {
            assertFalse(PlatformSwitch.isBlocked("admob"));
            adView.performClick();
        }
        assertTrue(PlatformSwitch.isBlocked("admob"));
        assertFalse(PlatformSwitch.isBlocked("facebook"));
        screen.get().findViewById(R.id.btn_close).performClick();
        // After pause, stop and destroy, the sequence must still end with a single closed.
        screen.pause().stop().destroy();
        assertEquals(List.of("showed", "clicked", "clicked", "clicked", "closed"), events.seen);
    }
}
