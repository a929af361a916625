package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's native ad: once rendered it logs its impression and
 * reports clicks.
 */
public final class NativeAd extends AdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void loadAd(NativeAdListener adListener) {
        load(adListener);
    }

    public void logImpression() {
        if (loaded && listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    public void performClick() {
        if (loaded && listener != null) {
            listener.onAdClicked(this);
        }
    }
}
