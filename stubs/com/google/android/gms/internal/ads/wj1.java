package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK lock object.
 */
public final class wj1 {
}
