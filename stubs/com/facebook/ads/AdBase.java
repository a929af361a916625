package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network's ad loading: a load succeeds on the main looper, or
 * fails with a network error when the device has no connection.
 */
abstract class AdBase implements Ad {
    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    AdListener listener;
    boolean loaded;

    AdBase(Context context, String placementId) {
        this.context = context;
    }

    /**
     * Succeeds whenever a network is connected and ignores the placement id, unlike Audience
     * Network, which requests an ad for that placement.
     */
    final void load(AdListener adListener) {
        this.listener = adListener;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (connected) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1000, "Network Error"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
