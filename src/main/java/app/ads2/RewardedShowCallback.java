/*
 * Forwards show events of a RewardedAd: h reports the close and j the failure code to its
 * showListener, and m counts the show through onAdShowed. No click method is overridden, so this
 * class never reaches onAdClicked.
 */
package app.ads2;

import androidx.lifecycle.k0_2;

import listener.AdShowListener;

public final class RewardedShowCallback extends android.support.v4.media.a_2 {

    public final RewardedAd ad;

    public RewardedShowCallback(RewardedAd ad) {
        this.ad = ad;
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
    public final void m() {
        k0_2.t("on int ad open");
        this.ad.onAdShowed();
    }
}
