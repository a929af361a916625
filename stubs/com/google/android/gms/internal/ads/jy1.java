package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for an ads SDK future: runs the callbacks added to it once it completes.
 */
public class jy1 extends CompletableFuture<Object> {
}
