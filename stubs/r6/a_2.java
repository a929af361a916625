package r6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google ads SDK's interstitial ad. A show reports shown and impression, then
 * the close, through the content callback.
 */
public class a_2 {
    public android.support.v4.media.a_2 callback;

    /**
     * The ad unit ID is ignored here, unlike the SDK.
     */
    public static void load(Context context, String adUnitId, i6.e_2 request, b_2 callback) {
        request.load(context, new a_2(), callback);
    }

    public final void c(android.support.v4.media.a_2 callback) {
        this.callback = callback;
    }

    public final void e(Activity activity) {
        android.support.v4.media.a_2 cb = this.callback;
        if (cb == null) {
            return;
        }
        if (activity.isFinishing()) {
            cb.j(new i6.a_2(4, "The activity is finishing"));
            return;
        }
        cb.m();
        cb.k();
        new Handler(Looper.getMainLooper()).post(cb::h);
    }
}
