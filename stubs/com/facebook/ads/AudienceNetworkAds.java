package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's SDK start-up.
 */
public final class AudienceNetworkAds {
    private static boolean initialized;

    /**
     * Only sets a flag and ignores the context, unlike Audience Network's real start-up.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
