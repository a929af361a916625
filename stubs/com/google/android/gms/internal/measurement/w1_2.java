package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in for the measurement SDK's task that logs one event with its parameters.
 */
public final class w1_2 implements Runnable {
    public final j2_2 client;
    public final String name;
    public final Bundle params;

    public w1_2(j2_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
        client.logEvent(name, params);
    }
}
