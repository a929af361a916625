package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK future callback: logs its message when the future fails.
 */
public final class ia_2 {
    public final int a;
    public final String message;

    public ia_2(int a, String message) {
        this.a = a;
        this.message = message;
    }

    public void onFailure(Throwable error) {
        y20.h(message, error);
    }
}
