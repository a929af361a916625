package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.j2_2;

/**
 * Stand-in for Firebase Analytics: one instance holding the measurement client.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final j2_2 a = new j2_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
