/*
 * Delivers load results to a RewardedAd: a failure reports the error's a code through onLoadFailed
 * and clears rewardedAd, and a success stores the y6.b_2 before calling onLoaded.
 */
package app.ads2;

public final class RewardedLoadCallback extends r6.b_2 {

    public final RewardedAd ad;

    public RewardedLoadCallback(RewardedAd ad) {
        this.ad = ad;
    }

    @Override
    public final void i(i6.i_2 loadAdError) {
        this.ad.onLoadFailed(loadAdError.a);
        this.ad.rewardedAd = null;
    }

    @Override
    public final void l(Object obj) {
        y6.b_2 loadedAd = (y6.b_2) obj;
        this.ad.rewardedAd = loadedAd;
        this.ad.onLoaded();
    }
}
