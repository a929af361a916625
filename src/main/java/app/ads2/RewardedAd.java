/*
 * Wraps a y6.b_2 rewarded ad that RewardedLoadCallback sets on load and clears on failure. show
 * follows the interstitial pattern of registering with AdManager and attaching a
 * RewardedShowCallback, and also passes a RewardEarnedListener bound to this object together with
 * the activity.
 */
package app.ads2;

import android.app.Activity;

import config.AdPlacement;
import manager.AdManager;
import reward.RewardEarnedListener;

public final class RewardedAd extends NativeAd {
    public y6.b_2 rewardedAd;

    public RewardedAd(String adPlaceId, AdPlacement adPlacement) {
        super(adPlaceId, adPlacement);
    }

    @Override
    public final void destroy() {
    }

    /**
     * Validity rests on ready and cacheTime, not on rewardedAd being non-null.
     */
    @Override
    public final boolean isValid() {
        // a cached ad stays usable for 58 minutes
        return System.currentTimeMillis() - this.cacheTime < 3480000L && this.ready;
    }

    @Override
    public final boolean show(Activity activity) {
        try {
            // Any exception from the steps below is caught and turns into a false return.
            if (isValid()) {
                AdManager.getInstance().markShowing(this);
                y6.b_2 ad = this.rewardedAd;
                if (ad != null) {
                    ad.c(new RewardedShowCallback(this));
                }
                this.rewardedAd.d(activity, new RewardEarnedListener(this));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
