package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK listener object made with a variant number.
 */
public final class l90 {
    public final int a;

    public l90(int a) {
        this.a = a;
    }
}
