package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK value mapper.
 */
public interface qv2 {
    long e(long value);
}
