package com.calnodor.repeater.share.ads.event;

/** Posted on the event bus when an ad place loaded an ad. */
public final class LoadAdsSuccessEvent {
    /**
     * The id of the place as it appears in the ad config's places.
     */
    private final String adPlaceId;

    public LoadAdsSuccessEvent(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }
}
