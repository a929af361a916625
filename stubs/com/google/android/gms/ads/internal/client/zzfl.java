package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the Google ads SDK's parcel of video options.
 */
public final class zzfl {
    public zzfl(i6.q_2 videoOptions) {
    }
}
