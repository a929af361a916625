package com.facebook.appevents;

/**
 * Stand-in for Facebook's app events store: e is the anonymous device id, c() its lock.
 */
public final class r {
    private static final Object lock = new Object();

    public static String e;

    public static String a() {
        return e;
    }

    public static Object c() {
        return lock;
    }
}
