package reward;

import app.ads2.RewardedAd;
import log.Logger;

/**
 * Told by the SDK of the reward that the user earned from the ad.
 */
public final class RewardEarnedListener implements y6.b_2.a_3 {

    public final RewardedAd ad;

    public RewardEarnedListener(RewardedAd ad) {
        this.ad = ad;
    }

    /**
     * This listener only logs the amount; it keeps nothing but the ad.
     */
    @Override
    public final void a(int amount) {
        Logger.log("reward earned place = " + this.ad.adPlaceId + ", amount = " + amount);
    }
}
