package com.calnodor.repeater.share.app;

import android.app.Application;

import util.AppContext;

/**
 * The application: holds the context for the ad code and the ad SDKs' init state.
 */
public class MyApp extends Application {
    /**
     * Set on the main thread by AdManager.initAll.
     */
    public boolean initialized;
    /**
     * Run once when the ad SDKs finish initializing, then cleared.
     */
    public Runnable initCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any ad code asks AppContext, so that AdManager.getInstance finds
        // this application.
        AppContext.set(this);
    }
}
