/*
 * Robolectric tests of StartActivity's splash flow: the consent screen on first launch, agreeing
 * and the countdown that opens HomeActivity, the start ad for a returning user, the style-cache
 * age check, and the loading action that only closes. App code and tests exchange state through
 * the AdPreferences and AdManager singletons. Timing is driven by advancing the main looper's
 * clock by hand.
 */
package com.calnodor.repeater.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.calnodor.repeater.share.app.MyApp;
import com.calnodor.repeater.share.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.ads2.AdmobInterstitialAd;
import manager.AdManager;
import util.AdPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The application is cast to MyApp so its initialized flag and initCallback can be checked.
     */
    final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    /**
     * Runs the main-looper tasks that fall due within the given time while moving the shadow clock
     * forward; this is what drives the splash countdown.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A cache time of 0 lies far in the past, so the style cache counts as stale.
     */
    private void setPrefs(boolean agreed, long styleCacheTime) {
        AdPreferences.instance().preferences.edit().putBoolean("user_agree_policy", agreed)
                .putLong("key_mode_style_cache_time", styleCacheTime).commit();
    }

    /**
     * With no active network, ad loads fail in these tests.
     */
    private void noNetwork() {
        shadowOf((ConnectivityManager) app.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * getNextStartedActivity consumes the intent, so the next call returns a later one or null.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchLinksThePolicyAndDisagreeClosesWithoutSaving() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        TextView details = activity.findViewById(R.id.btn_for_details);
        Spanned text = (Spanned) details.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // links[0] is the first ClickableSpan; clicking it must open the policy URL string
        // resource as the intent's data.
        links[0].onClick(details);
        assertEquals(activity.getString(R.string.privacy_policy_url), nextStarted(activity).getDataString());
        activity.findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
        // contains() checks that the key is absent, not merely false, so disagreeing writes
        // nothing.
        assertFalse(AdPreferences.instance().preferences.contains("user_agree_policy"));
    }

    @Test
    public void agreeSavesTheFlagAndTheCountdownsEndOpensHomeAndClosesTheSplash() {
        noNetwork();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.btn_privacy_agree).performClick();
        assertTrue(AdPreferences.instance().getBoolean("user_agree_policy", false));
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());
        // the start ad is asked for, fails to load here, and the countdown runs out
        assertTrue(AdManager.getInstance().isLoading(AdManager.getInstance().getAdPlace("start")));
        // Together these calls bracket the countdown's end: nothing has started 7.9 s after
        // agreeing, and HomeActivity has started by 8.3 s.
        idleFor(7_900);
        assertNull(nextStarted(activity));
        idleFor(400);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningUserGetsTheStartAdAfterSdkInitAndMovesOnWhenBackOnScreen() {
        setPrefs(true, 0);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());
        // the SDKs finished after onCreate, and InitCallback showed the start ad
        assertTrue(app.initialized);
        assertNull(app.initCallback);
        assertTrue(AdManager.getInstance().showing instanceof AdmobInterstitialAd);
        assertTrue(activity.countdownCanceled);
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_progress_bar).getVisibility());
        // While the ad is on screen, 20 seconds pass without the splash closing. A pause and
        // resume, as when returning from a full-screen ad, then leads to HomeActivity within 1.6
        // s.
        idleFor(20_000);
        assertFalse(activity.isFinishing());
        controller.pause().resume();
        idleFor(1_600);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFreshStyleCacheSkipsTheFetchWhileAStaleOneFetches() throws InterruptedException {
        // A cache written 60 s ago still counts as valid and logs the abort; one written 3,700,000
        // ms ago, just over an hour, triggers a fetch.
        setPrefs(true, System.currentTimeMillis() - 60_000);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("AdsLog").stream().anyMatch(log -> log.msg.equals("style cache valid, abort")));
        ShadowLog.clear();
        setPrefs(true, System.currentTimeMillis() - 3_700_000);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("AdsLog").stream().noneMatch(log -> log.msg.equals("style cache valid, abort")));
        // the fetch ends in the stored style file, or in a failure where there is no network
        long stale = AdPreferences.instance().preferences.getLong("key_mode_style_cache_time", 0);
        // This polls for up to 150 × 100 ms = 15 s. It sleeps in real time instead of idling the
        // looper, since the fetch completes outside it; the loop stops early on a StyleFetch log
        // or a newer cache time.
        for (int i = 0; i < 150 && ShadowLog.getLogsForTag("StyleFetch").isEmpty()
                && AdPreferences.instance().preferences.getLong("key_mode_style_cache_time", 0) == stale; i++) {
            Thread.sleep(100);
        }
        assertTrue(!ShadowLog.getLogsForTag("StyleFetch").isEmpty()
                || AdPreferences.instance().preferences.getLong("key_mode_style_cache_time", 0) > stale);
    }

    @Test
    public void launcherStartWithTheLoadingActionOnlyCloses() {
        noNetwork();
        setPrefs(true, 0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Launcher.start builds the intent, which is then replayed into StartActivity; after 9 s
        // the activity has started nothing and is finishing.
        StartActivity.Launcher.INSTANCE.start(home, "action_loading");
        Intent intent = nextStarted(home);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        idleFor(9_000);
        assertNull(nextStarted(activity));
        assertTrue(activity.isFinishing());
    }
}
