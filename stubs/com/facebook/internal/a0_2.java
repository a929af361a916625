package com.facebook.internal;

import android.app.Activity;

/** Stand-in for an obfuscated Runnable that closes the splash screen. */
public class a0_2 implements Runnable {
    private final int type;
    private final Activity activity;

    public a0_2(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
