package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK exception helper: adds a suppressed exception.
 */
public final class ui0 {
    public static void a(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }
}
