package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for the ads SDK's executors: f runs tasks on the calling thread.
 */
public final class i30 {
    public static final Executor f = Runnable::run;
}
