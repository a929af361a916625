package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement SDK flag group: b() is its stored flag.
 */
public final class pb_2 {
    public boolean flag;

    public Object b() {
        return flag;
    }
}
