package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement SDK flag group supplier: b.a.b() gives the current ua_2.
 */
public final class ta_2 {
    public static final ta_2 b = new ta_2();

    public final Supplier a = new Supplier();

    public static final class Supplier {
        public ua_2 flags = new ua_2();

        public Object b() {
            return flags;
        }
    }
}
