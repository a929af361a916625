package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK flag: a stored value, false until set.
 */
public final class rl {
    public static final rl a = new rl();

    public Object value = Boolean.FALSE;

    public Object d() {
        return value;
    }
}
