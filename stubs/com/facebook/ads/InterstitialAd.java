package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's interstitial ad. A show reports display and
 * impression, then the dismissal.
 */
public final class InterstitialAd extends AdBase {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void loadAd(InterstitialAdListener adListener) {
        load(adListener);
    }

    public boolean show() {
        InterstitialAdListener adListener = (InterstitialAdListener) listener;
        if (!loaded || adListener == null) {
            return false;
        }
        loaded = false;
        adListener.onInterstitialDisplayed(this);
        adListener.onLoggingImpression(this);
        // Dismissed on the next main-looper turn; the real ad waits for the user to close it.
        handler.post(() -> adListener.onInterstitialDismissed(this));
        return true;
    }
}
