package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK helper object made with a variant number.
 */
public final class k90 {
    public final int a;

    public k90(int a) {
        this.a = a;
    }
}
