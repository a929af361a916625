package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement SDK flag group supplier: b.a.b() gives the current pb_2.
 */
public final class ob_2 {
    public static final ob_2 b = new ob_2();

    public final Supplier a = new Supplier();

    public static final class Supplier {
        public pb_2 flags = new pb_2();

        public Object b() {
            return flags;
        }
    }
}
