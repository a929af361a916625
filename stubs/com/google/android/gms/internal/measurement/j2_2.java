package com.google.android.gms.internal.measurement;

import android.util.Log;

/**
 * Stand-in for the measurement SDK's client: runs its tasks, which log the events.
 */
public final class j2_2 {
    public final void b(w1_2 task) {
        task.run();
    }

    final void logEvent(String name, android.os.Bundle params) {
        Log.i("FA", "Logging event: " + name + ", params: " + params);
    }
}
