package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's bundled coroutine markers: e, a completion still waiting.
 */
public final class vj0 {
    public static final Object e = new Object();
}
