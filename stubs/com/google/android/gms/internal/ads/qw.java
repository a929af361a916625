package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google ads SDK's wrapper of a native-ad loaded listener.
 */
public final class qw {
    public final v6.a_2.OnLoadedListener listener;

    public qw(v6.a_2.OnLoadedListener listener) {
        this.listener = listener;
    }
}
