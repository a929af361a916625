/*
 * Forwards show events of an AdManagerInterstitialAd: g reaches onAdClicked, m reaches onAdShowed,
 * and h and j reach the ad's showListener as closed and show-failed. k does nothing.
 */
package app.ads2;

import androidx.lifecycle.k0_2;

import listener.AdShowListener;

public final class AdManagerInterstitialShowCallback extends android.support.v4.media.a_2 {

    public final AdManagerInterstitialAd ad;

    public AdManagerInterstitialShowCallback(AdManagerInterstitialAd ad) {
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
        // The error's b field goes only into the log text; the listener receives just the a code.
        int code = adError.a;
        k0_2.t("on int ad show failed code = " + code + " msg = " + adError.b);
        AdShowListener adShowListener = this.ad.showListener;
        // showListener may be unset, so each listener call is guarded by a null check.
        if (adShowListener != null) {
            adShowListener.onAdShowFailed(code);
        }
    }

    @Override
    public final void k() {
    }

    @Override
    public final void m() {
        k0_2.t("on int ad open");
        this.ad.onAdShowed();
    }
}
