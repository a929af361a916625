/*
 * Wraps a Facebook native ad whose listener events are routed into NativeAd's handlers: a load
 * refreshes cacheTime and calls onLoaded, an error calls onLoadFailed with the SDK code, an
 * impression calls onAdShowed and a click calls onAdClicked. show does not render the ad itself;
 * when the ad is valid it starts NativeIntAd with the place id and placement id.
 */
package app.ads2;

import android.app.Activity;

import androidx.lifecycle.k0_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.calnodor.repeater.share.ads.nativeads.full.NativeIntAd;

import config.AdPlacement;

public final class FacebookNativeAd extends NativeAd {
    /**
     * Must be set before isValid or destroy is called; both use it without a null check.
     */
    public com.facebook.ads.NativeAd nativeAd;
    public final NativeListener adListener = new NativeListener();

    public FacebookNativeAd(String adPlaceId, AdPlacement adPlacement) {
        super(adPlaceId, adPlacement);
    }

    @Override
    public final void destroy() {
        this.nativeAd.destroy();
    }

    @Override
    public final boolean isValid() {
        // a cached ad stays usable for 58 minutes
        return System.currentTimeMillis() - this.cacheTime < 3480000L && this.nativeAd.isAdLoaded();
    }

    @Override
    public final boolean show(Activity activity) {
        // An invalid ad yields false with no showListener call.
        if (isValid()) {
            NativeIntAd.start(activity, this.adPlaceId, this.adPlacement.id());
            return true;
        }
        return false;
    }

    public class NativeListener implements NativeAdListener {
        @Override // com.facebook.ads.AdListener
        public final void onAdClicked(Ad ad) {
            k0_2.t("Native ad clicked!");
            FacebookNativeAd.this.onAdClicked();
        }

        @Override // com.facebook.ads.AdListener
        public final void onAdLoaded(Ad ad) {
            k0_2.t("Native ad is loaded and ready to be displayed!");
            FacebookNativeAd.this.cacheTime = System.currentTimeMillis();
            FacebookNativeAd.this.onLoaded();
        }

        @Override // com.facebook.ads.AdListener
        public final void onError(Ad ad, AdError adError) {
            k0_2.i("Native ad failed to load: " + adError.getErrorMessage());
            FacebookNativeAd.this.onLoadFailed(adError.getErrorCode());
        }

        @Override // com.facebook.ads.AdListener
        public final void onLoggingImpression(Ad ad) {
            k0_2.t("Native ad impression logged!");
            FacebookNativeAd.this.onAdShowed();
        }

        @Override // com.facebook.ads.NativeAdListener
        public final void onMediaDownloaded(Ad ad) {
            // Finishing the asset download is only logged and does not change validity, which
            // depends on isAdLoaded and cache age.
            k0_2.t("Native ad finished downloading all assets.");
        }
    }
}
