package com.calnodor.repeater.share.ads.event;

/** Posted on the event bus when an ad place failed to load an ad. */
public final class LoadAdsFailedEvent {
    /**
     * The id of the place as it appears in the ad config's places.
     */
    private final String adPlaceId;

    public LoadAdsFailedEvent(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }
}
