/*
 * Wraps a Facebook InterstitialAd and feeds the SDK's listener events into NativeAd's shared
 * handlers. The inner InterstitialListener turns a load into a fresh cacheTime plus onLoaded, a
 * load error into destroying the SDK ad and calling onLoadFailed with the SDK code, an impression
 * into onAdShowed, a click into onAdClicked and a dismissal into the showListener's onAdClosed.
 * isValid asks the SDK ad whether it is loaded and checks cache age. show registers with AdManager
 * before calling the SDK show.
 */
package app.ads2;

import android.app.Activity;

import androidx.lifecycle.k0_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import config.AdPlacement;
import listener.AdShowListener;
import manager.AdManager;

public final class FacebookInterstitialAd extends NativeAd {
    /**
     * Must be set before destroy, isValid or show is called; all three dereference it without a
     * null check.
     */
    public InterstitialAd interstitialAd;
    /**
     * One listener per ad, created along with the object, so it exists before any load begins.
     */
    public final InterstitialListener adListener = new InterstitialListener();

    public FacebookInterstitialAd(String adPlaceId, AdPlacement adPlacement) {
        super(adPlaceId, adPlacement);
    }

    @Override
    public final void destroy() {
        this.interstitialAd.destroy();
    }

    /**
     * Validity comes from the SDK's isAdLoaded together with cache age; the ready flag is not
     * consulted here.
     */
    @Override
    public final boolean isValid() {
        // a cached ad stays usable for 58 minutes
        return System.currentTimeMillis() - this.cacheTime < 3480000L && this.interstitialAd.isAdLoaded();
    }

    @Override
    public final boolean show(Activity activity) {
        try {
            // Exceptions from the SDK show are caught and reported as false.
            if (isValid()) {
                AdManager.getInstance().markShowing(this);
                this.interstitialAd.show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public class InterstitialListener implements InterstitialAdListener {
        @Override // com.facebook.ads.AdListener
        public final void onAdClicked(Ad ad) {
            k0_2.t("Interstitial ad clicked!");
            FacebookInterstitialAd.this.onAdClicked();
        }

        @Override // com.facebook.ads.AdListener
        public final void onAdLoaded(Ad ad) {
            k0_2.t("Interstitial ad is loaded and ready to be displayed!");
            FacebookInterstitialAd.this.cacheTime = System.currentTimeMillis();
            FacebookInterstitialAd.this.onLoaded();
        }

        @Override // com.facebook.ads.AdListener
        public final void onError(Ad ad, AdError adError) {
            k0_2.i("Interstitial ad failed to load: getErrorCode =  " + adError.getErrorCode() + " getErrorMessage = " + adError.getErrorMessage());
            // The SDK ad is destroyed before onLoadFailed notifies the load listener.
            FacebookInterstitialAd.this.interstitialAd.destroy();
            FacebookInterstitialAd.this.onLoadFailed(adError.getErrorCode());
        }

        @Override // com.facebook.ads.InterstitialAdListener
        public final void onInterstitialDismissed(Ad ad) {
            k0_2.t("Interstitial ad dismissed.");
            AdShowListener adShowListener = FacebookInterstitialAd.this.showListener;
            if (adShowListener != null) {
                adShowListener.onAdClosed();
            }
        }

        @Override // com.facebook.ads.InterstitialAdListener
        public final void onInterstitialDisplayed(Ad ad) {
            // The display event is only logged; the show count and first-show event move on
            // onLoggingImpression instead.
            k0_2.t("Interstitial ad displayed.");
        }

        @Override // com.facebook.ads.AdListener
        public final void onLoggingImpression(Ad ad) {
            k0_2.t("Interstitial ad impression logged!");
            FacebookInterstitialAd.this.onAdShowed();
        }
    }
}
