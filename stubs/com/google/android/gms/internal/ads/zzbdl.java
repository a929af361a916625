package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google ads SDK's native ad options; this stand-in renders without them.
 */
public final class zzbdl {
    public zzbdl(int version, boolean returnUrlsForImages, int imageOrientation, boolean multipleImages,
                 int adChoicesPlacement, com.google.android.gms.ads.internal.client.zzfl videoOptions,
                 boolean customMuteThisAd, int mediaAspectRatio, int swipeDirection, boolean swipeToClick) {
    }
}
