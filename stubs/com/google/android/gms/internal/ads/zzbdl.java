package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google ads SDK's native ad options; only the ad choices placement is kept.
 */
public final class zzbdl {
    public final int adChoicesPlacement;

    public zzbdl(int version, boolean returnUrlsForImages, int imageOrientation, boolean multipleImages,
                 int adChoicesPlacement, com.google.android.gms.ads.internal.client.zzfl videoOptions,
                 boolean customMuteThisAd, int mediaAspectRatio, int swipeDirection, boolean swipeToClick) {
        this.adChoicesPlacement = adChoicesPlacement;
    }
}
