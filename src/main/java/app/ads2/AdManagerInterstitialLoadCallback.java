/*
 * Routes load results to an AdManagerInterstitialAd: a failure passes the error's a code to
 * onLoadFailed and drops the wrapped ad, and a success stores it before calling onLoaded.
 */
package app.ads2;

public final class AdManagerInterstitialLoadCallback extends k6.a_2.a_3 {

    public final AdManagerInterstitialAd ad;

    public AdManagerInterstitialLoadCallback(AdManagerInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void i(i6.i_2 loadAdError) {
        this.ad.onLoadFailed(loadAdError.a);
        this.ad.interstitialAd = null;
    }

    @Override
    public final void l(Object obj) {
        k6.a_2 interstitialAd = (k6.a_2) obj;
        this.ad.interstitialAd = interstitialAd;
        this.ad.onLoaded();
    }
}
