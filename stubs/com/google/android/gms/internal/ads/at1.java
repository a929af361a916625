package com.google.android.gms.internal.ads;

import java.util.Locale;

/**
 * Stand-in for an ads SDK string helper: fills %s placeholders.
 */
public final class at1 {
    public static String h(String format, Object... args) {
        return String.format(Locale.ROOT, format, args);
    }
}
