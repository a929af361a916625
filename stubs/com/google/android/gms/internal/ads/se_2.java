package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for the ads SDK's future helpers: adds a callback to a future.
 */
public final class se_2 {
    public static void B(jy1 future, ia_2 callback, Executor executor) {
        future.whenCompleteAsync((value, error) -> {
            if (error != null) {
                callback.onFailure(error);
            }
        }, executor);
    }
}
