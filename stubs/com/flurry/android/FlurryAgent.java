package com.flurry.android;

import android.util.Log;

import java.util.Map;

/** Stand-in for the Flurry analytics SDK: events go to the log. */
public final class FlurryAgent {
    public static void logEvent(String eventId, Map<String, String> parameters) {
        // Only logs, unlike Flurry, which records the event for upload.
        Log.i("FlurryAgent", eventId + " " + parameters);
    }
}
