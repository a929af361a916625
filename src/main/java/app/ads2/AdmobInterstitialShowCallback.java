/*
 * Turns show events of an AdmobInterstitialAd into NativeAd and listener calls: g counts a click,
 * m counts a show, h reports the close, j reports the failure code, and k writes a log line.
 */
package app.ads2;

import androidx.lifecycle.k0_2;

import listener.AdShowListener;

public final class AdmobInterstitialShowCallback extends android.support.v4.media.a_2 {

    public final AdmobInterstitialAd ad;

    public AdmobInterstitialShowCallback(AdmobInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void g() {
        this.ad.onAdClicked();
    }

    @Override
    public final void h() {
        AdShowListener adShowListener = this.ad.showListener;
        if (adShowListener != null) {
            adShowListener.onAdClosed();
        }
    }

    @Override
    public final void j(i6.a_2 adError) {
        int code = adError.a;
        k0_2.t("on int ad show failed code = " + code + " msg = " + adError.b);
        AdShowListener adShowListener = this.ad.showListener;
        if (adShowListener != null) {
            adShowListener.onAdShowFailed(code);
        }
    }

    @Override
    public final void k() {
        // k writes the same log text as m but does not call onAdShowed, so only m updates the show
        // count and the first-show event.
        k0_2.t("on int ad open");
    }

    @Override
    public final void m() {
        k0_2.t("on int ad open");
        this.ad.onAdShowed();
    }
}
