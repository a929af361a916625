package y6;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Google ads SDK's rewarded ad: shows like an interstitial and grants the reward
 * to the listener once the ad was shown.
 */
public final class b_2 extends r6.a_2 {
    public static void load(Context context, String adUnitId, i6.e_2 request, r6.b_2 callback) {
        request.load(context, new b_2(), callback);
    }

    public final void d(Activity activity, a_3 rewardListener) {
        e(activity);
        if (callback != null && !activity.isFinishing()) {
            // The amount is fixed at 1, unlike the SDK, which reports the ad unit's reward.
            rewardListener.a(1);
        }
    }

    /**
     * Told of the reward the user earned.
     */
    public interface a_3 {
        void a(int amount);
    }
}
