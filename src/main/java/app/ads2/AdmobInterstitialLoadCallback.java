/*
 * Delivers load results to an AdmobInterstitialAd: a failure passes the error's a code to
 * onLoadFailed and clears the stored ad, and a success stores the r6.a_2 before onLoaded, so the
 * ad is in place when load listeners run.
 */
package app.ads2;

public final class AdmobInterstitialLoadCallback extends r6.b_2 {

    public final AdmobInterstitialAd ad;

    public AdmobInterstitialLoadCallback(AdmobInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void i(i6.i_2 loadAdError) {
        this.ad.onLoadFailed(loadAdError.a);
        this.ad.interstitialAd = null;
    }

    @Override
    public final void l(Object obj) {
        r6.a_2 interstitialAd = (r6.a_2) obj;
        this.ad.interstitialAd = interstitialAd;
        this.ad.onLoaded();
    }
}
