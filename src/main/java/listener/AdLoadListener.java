package listener;

import app.ads2.NativeAd;

/**
 * Told how the load of an ad goes.
 */
public interface AdLoadListener {
    void onLoaded(NativeAd nativeAd, boolean isCacheAds);

    /**
     * AdLoader passes on the code of the last failure once every placement has failed.
     */
    void onLoadFailed(int code);

    void onLoadStart();
}
