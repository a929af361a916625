package app.ads2;

/**
 * Receives the rewarded load result and stores the ad on the wrapper.
 */
public final class RewardedLoadCallback extends r6.b_2 {

    public final RewardedAd ad;

    public RewardedLoadCallback(RewardedAd ad) {
        this.ad = ad;
    }

    @Override
    public final void i(i6.i_2 loadAdError) {
        RewardedAd rewardedAd = this.ad;
        rewardedAd.onLoadFailed(loadAdError.a);
        rewardedAd.rewardedAd = null;
    }

    @Override
    public final void l(Object obj) {
        y6.b_2 loadedAd = (y6.b_2) obj;
        RewardedAd rewardedAd = this.ad;
        // Set before onLoaded so a listener reacting there finds the ad.
        rewardedAd.rewardedAd = loadedAd;
        rewardedAd.onLoaded();
    }
}
