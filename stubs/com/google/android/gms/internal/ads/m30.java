package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK listener.
 */
public interface m30 {
    void b();
}
