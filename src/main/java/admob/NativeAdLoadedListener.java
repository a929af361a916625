package admob;

import app.ads2.NativeAdmobAd;

/**
 * Keeps the loaded SDK native ad on its wrapper.
 */
public final class NativeAdLoadedListener implements v6.a_2.OnLoadedListener {

    public final NativeAdmobAd ad;

    public NativeAdLoadedListener(NativeAdmobAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onLoaded(v6.a_2 nativeAd) {
        // The SDK ad and the loaded flag are set before onLoaded, so the wrapper's listeners see
        // both.
        this.ad.nativeAd = nativeAd;
        this.ad.loaded = true;
        this.ad.onLoaded();
    }
}
