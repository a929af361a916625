package i6;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google ads SDK's ad request, built by a_2. Serves an ad for a request
 * asynchronously on the main looper, or a network error when the device has no connection.
 */
public final class e_2 {
    public e_2(a_2 builder) {
    }

    /**
     * Hands the ad to callback.l, or a load error to callback.i, on the main looper.
     */
    public void load(Context context, Object ad, r6.b_2 callback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        // Being connected always yields an ad here, while the SDK can still fail, for example with
        // no fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                callback.l(ad);
            } else {
                callback.i(new i_2(2, "Network error"));
            }
        });
    }

    public static final class a_2 {
    }
}
