package k6;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Google ad manager's interstitial ad; it shows like the interstitial r6.a_2.
 */
public final class a_2 extends r6.a_2 {
    /**
     * The ad unit ID is ignored, unlike the SDK.
     */
    public static void load(Context context, String adUnitId, i6.e_2 request, a_3 callback) {
        request.load(context, new a_2(), callback);
    }

    public final void d(Activity activity) {
        e(activity);
    }

    /**
     * The load callback of this ad.
     */
    public abstract static class a_3 extends r6.b_2 {
    }
}
