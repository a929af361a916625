package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK consumer.
 */
public interface vk0 {
    void c(Object value);
}
