/*
 * Wraps a k6.a_2 interstitial kept in interstitialAd, which AdManagerInterstitialLoadCallback
 * fills on load and clears on failure. show first checks isValid, then registers this object with
 * AdManager, attaches an AdManagerInterstitialShowCallback and hands the activity to the wrapped
 * ad.
 */
package app.ads2;

import android.app.Activity;

import config.AdPlacement;
import manager.AdManager;

public final class AdManagerInterstitialAd extends NativeAd {
    /**
     * Null until a load succeeds and set back to null when a load fails; isValid reports false
     * while it is null.
     */
    public k6.a_2 interstitialAd;

    public AdManagerInterstitialAd(String adPlaceId, AdPlacement adPlacement) {
        super(adPlaceId, adPlacement);
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final boolean isValid() {
        // a cached ad stays usable for 4 hours
        long age = System.currentTimeMillis() - this.cacheTime;
        return this.interstitialAd != null && age < 14400000L && this.ready;
    }

    @Override
    public final boolean show(Activity activity) {
        try {
            // Any exception thrown by the steps below is caught and turns into a false return, so
            // callers see it as they would an invalid ad.
            if (isValid()) {
                // markShowing runs before the wrapped ad is touched, so AdManager has recorded
                // this object even if a later step throws.
                AdManager.getInstance().markShowing(this);
                k6.a_2 ad = this.interstitialAd;
                if (ad != null) {
                    ad.c(new AdManagerInterstitialShowCallback(this));
                }
                this.interstitialAd.d(activity);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
