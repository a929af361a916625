package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement SDK flag group: zzc() is its stored flag.
 */
public final class ua_2 {
    public boolean flag;

    public Object zzc() {
        return flag;
    }
}
