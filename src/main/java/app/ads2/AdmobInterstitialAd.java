/*
 * Wraps an r6.a_2 interstitial in the same way: AdmobInterstitialLoadCallback sets or clears
 * interstitialAd, and show checks isValid, registers with AdManager, attaches an
 * AdmobInterstitialShowCallback and calls e with the activity.
 */
package app.ads2;

import android.app.Activity;

import config.AdPlacement;
import manager.AdManager;

public final class AdmobInterstitialAd extends NativeAd {
    public r6.a_2 interstitialAd;

    public AdmobInterstitialAd(String adPlaceId, AdPlacement adPlacement) {
        super(adPlaceId, adPlacement);
    }

    @Override
    public final void destroy() {
    }

    /**
     * Validity rests on the ready flag and cacheTime that onLoaded sets, not on interstitialAd
     * being non-null.
     */
    @Override
    public final boolean isValid() {
        // a cached ad stays usable for 58 minutes
        return System.currentTimeMillis() - this.cacheTime < 3480000L && this.ready;
    }

    @Override
    public final boolean show(Activity activity) {
        try {
            // A throw from any step below is caught and reported as false.
            if (isValid()) {
                AdManager.getInstance().markShowing(this);
                r6.a_2 ad = this.interstitialAd;
                if (ad != null) {
                    ad.c(new AdmobInterstitialShowCallback(this));
                }
                this.interstitialAd.e(activity);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
